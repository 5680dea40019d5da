/*
 * Reduces text to lowercase ASCII words: purify replaces each character outside a to z with one
 * space, and meditate keeps that result for getExpression and splits it.
 */
package com.dalsanor.at.ai;

public class Painter {
    private String wordDescription = "";

    public Painter() {}

    public Painter(String description) {
        wordDescription = description;
    }

    /**
     * 从原生字符串中提取文字描述，保留其中有意义的字符
     * */
    public String[] meditate(String description) {
        wordDescription = purify(description);

        // Each single space splits, so runs of spaces give empty entries and trailing ones are
        // dropped: "Hi, you!" gives {"hi", "", "you"}.
        return wordDescription.split(" ");
    }

    public String purify(String text) {
        text = text.toLowerCase();
        char[] chars = text.toCharArray();
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 'a' || chars[i] > 'z') {
                chars[i] = ' ';     //使非单词字符转换为单空格
            }
            strBuilder.append(chars[i]);
        }
        return strBuilder.toString();
    }

    public String getExpression() {
        return wordDescription;
    }
}
