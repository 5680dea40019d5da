// Stands in for AlertView (com.bigkoo:alertview), which Maven Central does not serve.
// A plain dialog built in code: title, message, one button per entry; the tapped button's index goes to the listener
// (-1 for cancel, 0.. for the destructive buttons and then the others).
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        Alert
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        List<String> labels = new ArrayList<>();
        if (destructive != null) {
            labels.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            labels.addAll(Arrays.asList(others));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(buttons).create();
        for (int i = 0; i < labels.size(); i++) {
            addButton(buttons, labels.get(i), i, listener);
        }
        if (cancel != null) {
            addButton(buttons, cancel, -1, listener);
        }
    }

    private void addButton(LinearLayout parent, String label, final int position, final OnItemClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        parent.addView(button);
    }

    public void show() {
        dialog.show();
    }
}
