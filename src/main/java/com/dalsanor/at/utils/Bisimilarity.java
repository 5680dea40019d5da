/*
 * Scores how alike two strings are by comparing the characters at each index after punctuation and
 * symbols are stripped. It multiplies the scores taken from each side.
 */
package com.dalsanor.at.utils;

/**
 * 双向相似度
 */
public class Bisimilarity {

    /**
     * Returns the product of two percentages, so the result runs from 0 to 10000: ab against abc
     * gives 100 × 66.67 ≈ 6667.
     */
    public static double biSimilarity(String incoming, String target) {
        double s1 = similarity(incoming, target);
        double s2 = similarity(target, incoming);
        return s1 * s2;
    }

    /**
     * Counts the indices where both stripped strings hold the same character, as a percentage of
     * the stripped incoming length: abc against abd gives 66.67. Because i == j is required, k
     * never skips a needed index. An empty incoming string yields NaN.
     */
    public static double similarity(String incoming, String target) {
        double svalue = 0;
        incoming = incoming.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "");
        target = target.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "");
        int k = 0;
        for (int i = 0; i < incoming.length(); i++) {
            for (int j = k; j < target.length(); j++) {
                String s1 = String.valueOf(incoming.charAt(i));
                String s2 = String.valueOf(target.charAt(j));
                if (s1.equals(s2) && i == j) {
                    k = j;
                    svalue++;
                    break;
                }
            }
        }
        double length = incoming.length();
        return (svalue / length) * 100;
    }
}
