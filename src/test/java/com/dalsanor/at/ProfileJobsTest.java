/*
 * Drives the app's 我 tab through four profile jobs under Robolectric: editing the name,
 * introduction, sex, birthday and city fields, replacing the profile photo through the gallery
 * picker, listing wisdom fruit by month, and the settings screen's cache size and background grid.
 * Each test gets a user, reaches its screen through fromMeTab, taps rows and dialog buttons, then
 * polls with waitFor until the screen or stored data shows the change, because results may appear
 * after the tap returns. Several assertions compare the screen, the SharedPreferences file named
 * SP and the server's account record, so a pass needs all three to agree. The private helpers find
 * views by type or by label and wait for a TextView to show an expected string.
 */
package com.dalsanor.at;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsanor.at.Activity.MyMainActivity;
import com.dalsanor.at.Activity.MySettingActivity;
import com.dalsanor.at.Activity.UserManage;
import com.foamtrace.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 43, 44 from the 我 tab: profile fields, profile photo, wisdom fruit by month, settings. */
public class ProfileJobsTest extends AppTest {

    /**
     * Path under external storage where the saved avatar is expected; changeProfilePhoto deletes
     * it first, so a non-empty file there proves this run wrote it.
     */
    private static final String AVATAR = "/com.dalsanor.at/w65/icon_bitmap/myicon.jpg";

    @Test
    public void editProfileFields() throws Exception {
        // A new user per test keeps these edits out of other tests' accounts.
        int id = newUser(newPhone(), "secret1");
        UserManage screen = (UserManage) fromMeTab(id, R.id.ll_me_setting);

        // textDialog chooses the TextView to wait on from the row id, so it only suits the name
        // and introduction rows.
        textDialog(screen, R.id.ll_uesrName, "小星星");
        textDialog(screen, R.id.ll_userIntroduce, "爱读诗");
        click(screen.findViewById(R.id.ll_userSex));
        // The sex dialog has no confirm tap here; choosing the female button alone must update
        // tv_userSex.
        click(dialog().findViewById(R.id.rb_female));
        shows(screen, R.id.tv_userSex, "女");

        click(screen.findViewById(R.id.ll_userBirthday));
        // The pickers are collected in layout order, read as year, month and day, which is why
        // indices 0, 1 and 2 get 2015, 6 and 1 and the screen must show 2015-06-01.
        List<NumberPicker> wheels = views(dialog().getWindow().getDecorView(), NumberPicker.class);
        spin(wheels.get(0), 2015);
        spin(wheels.get(1), 6);
        spin(wheels.get(2), 1);
        click(button(dialog(), "确定"));
        shows(screen, R.id.tv_userBirthday, "2015-06-01");

        click(screen.findViewById(R.id.ll_userCity));
        wheels = views(dialog().getWindow().getDecorView(), NumberPicker.class);
        // Only the province wheel moves, to the index of 广东 in its displayed values; the city and
        // district wheels are left untouched, so the expected 广州市 天河区 is what they show first for
        // that province.
        spin(wheels.get(0), Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf("广东"));
        click(button(dialog(), "确定"));
        shows(screen, R.id.tv_userCity, "广东 广州市 天河区");

        // The stored city can lag behind the label, so the SP file is polled until userAdress
        // matches before the other keys are read.
        waitFor("SP updated", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "广东 广州市 天河区".equals(app().getSharedPreferences("SP", 0).getString("userAdress", ""));
            }
        });
        SharedPreferences sp = app().getSharedPreferences("SP", 0);
        // The four earlier edits must all have reached local storage under these keys.
        assertEquals(Arrays.asList("小星星", "爱读诗", "女", "2015-06-01"), Arrays.asList(sp.getString("name", ""),
                sp.getString("introduction", ""), sp.getString("userSex", ""), sp.getString("birthDay", "")));
        // The server record must hold the same five values, city included, so every edit was also
        // sent to the server.
        server.Accounts.User u = server.Accounts.user(id);
        assertEquals(Arrays.asList("小星星", "爱读诗", "女", "2015-06-01", "广东 广州市 天河区"),
                Arrays.asList(u.userName, u.introduction, u.userSex, u.birthDay, u.userAdress));
    }

    @Test
    public void changeProfilePhoto() throws Exception {
        final int id = newUser(newPhone(), "secret1");
        // The avatar URL before the change; it must differ once the upload is done.
        final String before = server.Accounts.user(id).userImg;
        final File avatar = new File(Environment.getExternalStorageDirectory() + AVATAR);
        avatar.delete();
        File picked = picture();
        final UserManage screen = (UserManage) fromMeTab(id, R.id.ll_me_setting);

        click(screen.findViewById(R.id.rr_head));
        // The photo row opens a popup window rather than a dialog, so its gallery item is reached
        // through the application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_gallery));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<String> result = new ArrayList<String>();
        result.add(picked.getPath());
        // No picker runs under Robolectric; its result is fed back by hand as a list under
        // select_result holding the path of the PNG from picture().
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));

        waitFor("avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatar.length() > 0;
            }
        });
        String now = server.Accounts.user(id).userImg;
        assertNotEquals(before, now);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The bytes served at the new URL must equal the JPEG the app left in its cache as
        // pick.jpg, not the original PNG, so the upload sent the compressed copy.
        File compressed = new File(app().getCacheDir(), "pick.jpg");
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), get(now));
    }

    @Test
    public void wisdomFruitByMonth() throws Exception {
        int id = newUser(newPhone(), "secret1");
        // Opening poem 1 through getPoem spends fruit, giving the list a spending row beside the
        // sign-up reward.
        assertEquals("1", post("getPoem", null, "poemId", "1", "userId", "" + id).get("success").getAsString());
        final MyMainActivity screen = (MyMainActivity) fromMeTab(id, R.id.ll_my_main);

        // 2/3 matches the rows below: a reward of 3 for the new user, less 1 for the poem.
        shows(screen, R.id.tv_num, "2/3");
        String rows = texts(screen.findViewById(R.id.rv_my_main));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Rows are checked as substrings of the list's collected text, so this only proves the
        // poem title sits next to today's date and that a -1 appears somewhere.
        assertTrue(rows, rows.contains("静夜思\n" + today) && rows.contains("-1"));
        assertTrue(rows, rows.contains("新用户奖励") && rows.contains("+3"));
        // With rows in the list, the empty-month background stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_my_bg).getVisibility());

        click(screen.findViewById(R.id.img_data));
        // Only the first wheel, the year, is moved; a user created just now has no rows in 2020,
        // so the list must empty and the background appear.
        spin(views(dialog().getWindow().getDecorView(), NumberPicker.class).get(0), 2020);
        click(button(dialog(), "确定"));
        waitFor("empty month", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.ll_my_bg).getVisibility() == View.VISIBLE;
            }
        });
        // Only the year of the date label is checked, not its month.
        assertTrue(((TextView) screen.findViewById(R.id.tv_data)).getText().toString().startsWith("2020-"));
        assertEquals("", texts(screen.findViewById(R.id.rv_my_main)));
    }

    @Test
    public void settingsCacheAndBackgrounds() throws Exception {
        // A 3 MiB file of zeros makes the shown size predictable: 3 * 1024 * 1024 bytes must read
        // as 3.0, one more digit and MB, which leaves room for a little other cached data.
        FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "big.bin"));
        out.write(new byte[3 * 1024 * 1024]);
        out.close();
        MySettingActivity screen = (MySettingActivity) fromMeTab(1, R.id.ll_my_setting);
        TextView size = (TextView) screen.findViewById(R.id.tv_qingChuHuanCun);
        assertTrue(size.getText().toString(), size.getText().toString().matches("3\\.0\\dMB"));

        click(screen.findViewById(R.id.qingChuHuanCun));
        click(dialog().findViewById(R.id.yes));
        // After clearing, the label must read 0K.
        assertEquals("0K", size.getText().toString());

        click(screen.findViewById(R.id.ll_my_bg));
        Activity bg = next(screen);
        RecyclerView grid = (RecyclerView) bg.findViewById(R.id.rv_my_bg);
        // Expected images in grid order, eight in all; the cell count and each cell's drawable
        // must match this list.
        int[] pictures = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
                R.drawable.bg7, R.drawable.bg9};
        assertEquals(pictures.length, grid.getChildCount());
        for (int i = 0; i < pictures.length; i++) {
            ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.img_my_bg);
            // getCreatedFromResId tells which drawable resource the ImageView's image was loaded
            // from.
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /** Signs the user in, opens the main screen's 我 tab and taps the row; the screen it opens. */
    private static Activity fromMeTab(int userId, int row) throws Exception {
        signIn(userId);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.txt_me));
        click(main.findViewById(row));
        // next(main) is the activity the row started; callers cast it to the screen they expect.
        return next(main);
    }

    /** Taps the row, types the text into me_dialog and confirms; waits until the screen shows it. */
    private static void textDialog(Activity screen, int row, String text) throws Exception {
        click(screen.findViewById(row));
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.tv)).setText(text);
        click(dialog.findViewById(R.id.yes));
        // Any row other than the name row is waited on through tv_userIntroduce.
        shows(screen, row == R.id.ll_uesrName ? R.id.tv_name : R.id.tv_userIntroduce, text);
    }

    /**
     * Polls until the TextView with that id shows exactly the text; the text also serves as the
     * wait's label.
     */
    private static void shows(final Activity screen, final int id, final String text) throws Exception {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        });
    }

    private static View button(Dialog dialog, String text) {
        // Buttons are found by label across every TextView in the dialog's window, in layout
        // order, and the first match wins.
        for (TextView v : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        // Fails the test naming the missing label instead of returning null.
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first collection in layout order; a matching view's children are not searched, so no
     * match in the list sits inside another.
     */
    private static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    /** A small photo in the device's Pictures folder, as the gallery holds it. */
    private static File picture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "pick.png");
        // A 40 by 30 solid red bitmap saved as PNG at quality 100 gives the app a small real image
        // to compress and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1, which is enough for a small image.
        for (int n; (n = in.read()) >= 0; ) {
            b.write(n);
        }
        in.close();
        return b.toByteArray();
    }
}
