/*
 * Spells an int such as 1005 as Chinese numerals by recursion. ToCH picks a branch by the number
 * of decimal digits and writes the leading part with its unit character. It inserts 零 when the
 * remainder has fewer digits than that unit leaves room for, then recurses on the remainder. GetCH
 * supplies the single digits 1 to 9.
 */
package com.dalsanor.at.tools;

public class NumberToChinese {

    /**
     * A zero remainder adds nothing, because GetCH(0) is empty. Five or more digits recurse on the
     * part above 万: 12345 gives 一万 followed by ToCH(2345), which is 二千三百四十五.
     */
    public static String ToCH(int intInput) {
        String si = String.valueOf(intInput);
        String sd = "";
        if (si.length() == 1)                   // 个
        {
            sd += GetCH(intInput);
            return sd;
        } else if (si.length() == 2)            // 十
        {
            // Numbers 10 to 19 drop the leading 一: 10 gives 十 and 15 gives 十五.
            if (si.substring(0, 1).equals("1")) {
                sd += "十";
            } else {
                sd += (GetCH(intInput / 10) + "十");
            }
            sd += ToCH(intInput % 10);
        } else if (si.length() == 3)            // 百
        {
            sd += (GetCH(intInput / 100) + "百");
            // A remainder shorter than two digits marks a gap. 100 stops at 一百, while 105 adds 零
            // and gives 一百零五.
            if (String.valueOf(intInput % 100).length() < 2) {
                if (String.valueOf(intInput % 100).equals("0")) {
                    return sd;
                } else {
                    sd += "零";
                }
            }
            sd += ToCH(intInput % 100);
        } else if (si.length() == 4)            // 千
        {
            sd += (GetCH(intInput / 1000) + "千");
            // The same gap rule applies to thousands: 1000 stops at 一千, while 1005 gives 一千零五.
            if (String.valueOf(intInput % 1000).length() < 3) {
                if (String.valueOf(intInput % 1000).equals("0")) {
                    return sd;
                } else {
                    sd += "零";
                }
            }
            sd += ToCH(intInput % 1000);
        } else if (si.length() >= 5)             // 万
        {
            sd += (ToCH(intInput / 10000) + "万");
            if (String.valueOf(intInput % 10000).length() < 4) {
                if ((String.valueOf(intInput % 10000)).equals("0")) {
                    return sd;
                } else {
                    sd += "零";
                }
            }
            sd += ToCH(intInput % 10000);
        }
        return sd;
    }

    /**
     * Returns the character for 1 to 9 and an empty string for any other value, including 0.
     */
    private static String GetCH(int input) {
        String sd = "";
        switch (input) {
            case 1:
                sd = "一";
                break;
            case 2:
                sd = "二";
                break;
            case 3:
                sd = "三";
                break;
            case 4:
                sd = "四";
                break;
            case 5:
                sd = "五";
                break;
            case 6:
                sd = "六";
                break;
            case 7:
                sd = "七";
                break;
            case 8:
                sd = "八";
                break;
            case 9:
                sd = "九";
                break;
        }
        return sd;
    }
}
