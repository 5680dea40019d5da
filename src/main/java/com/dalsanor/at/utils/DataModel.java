/*
 * Fills three caller-supplied lists with the school-stage, grade and class choices for a
 * three-level picker. The lists are aligned by index: options2Items.get(i) lists the grades of
 * stage i, and options3Items.get(i).get(j) lists the classes of grade j in that stage. The lists
 * are appended to without clearing, so a second call duplicates every level.
 */
package com.dalsanor.at.utils;

import java.util.ArrayList;

public class DataModel {
    /**
     * Stages 0 to 3 hold 3, 6, 5 and 3 grades, and options3Items gets exactly that many class
     * lists per stage. Adding a grade needs a matching add to the options3Items_0x list, or the
     * indexes fall out of step.
     */
    public static void initData(ArrayList<ProvinceBeans> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // The first int argument matches the stage's position in options1Items, 0 to 3.
        options1Items.add(new ProvinceBeans(0, "幼儿园", "广东省，以岭南东道、广南东路得名", "其他数据"));
        options1Items.add(new ProvinceBeans(1, "小学", "湖南省地处中国中部、长江中游，因大部分区域处于洞庭湖以南而得名湖南", "芒果TV"));
        options1Items.add(new ProvinceBeans(2, "初中", "嗯～～", ""));
        options1Items.add(new ProvinceBeans(3, "高中", "嗯～～", ""));
        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("小班");
        options2Items_01.add("中班");
        options2Items_01.add("大班");
        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("一年级");
        options2Items_02.add("二年级");
        options2Items_02.add("三年级");
        options2Items_02.add("四年级");
        options2Items_02.add("五年级");
        options2Items_02.add("六年级");
        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("初一");
        options2Items_03.add("初二");
        options2Items_03.add("初三");
        options2Items_03.add("初四");
        options2Items_03.add("初五");
        ArrayList<String> options2Items_04 = new ArrayList<>();
        options2Items_04.add("高一");
        options2Items_04.add("高二");
        options2Items_04.add("高三");
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);

        ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
        ArrayList<ArrayList<String>> options3Items_02 = new ArrayList<>();
        ArrayList<ArrayList<String>> options3Items_03 = new ArrayList<>();
        ArrayList<ArrayList<String>> options3Items_04 = new ArrayList<>();


        // One class list, one to twenty, is shared by every grade. options3Items.get(1).get(5)
        // returns this same object, so changing it through any index changes all grades.
        ArrayList<String> options3Items_01_01 = new ArrayList<>();

        options3Items_01_01.add("一班");
        options3Items_01_01.add("二班");
        options3Items_01_01.add("三班");
        options3Items_01_01.add("四班");
        options3Items_01_01.add("五班");
        options3Items_01_01.add("六班");
        options3Items_01_01.add("七班");
        options3Items_01_01.add("八班");
        options3Items_01_01.add("九班");
        options3Items_01_01.add("十班");
        options3Items_01_01.add("十一班");
        options3Items_01_01.add("十二班");
        options3Items_01_01.add("十三班");
        options3Items_01_01.add("十四班");
        options3Items_01_01.add("十五班");
        options3Items_01_01.add("十六班");
        options3Items_01_01.add("十七班");
        options3Items_01_01.add("十八班");
        options3Items_01_01.add("十九班");
        options3Items_01_01.add("二十班");

        // Three references for the three kindergarten grades.
        options3Items_01.add(options3Items_01_01);
        options3Items_01.add(options3Items_01_01);
        options3Items_01.add(options3Items_01_01);

        // Six references for primary; five and three follow for the middle and high stages.
        options3Items_02.add(options3Items_01_01);
        options3Items_02.add(options3Items_01_01);
        options3Items_02.add(options3Items_01_01);
        options3Items_02.add(options3Items_01_01);
        options3Items_02.add(options3Items_01_01);
        options3Items_02.add(options3Items_01_01);

        options3Items_03.add(options3Items_01_01);
        options3Items_03.add(options3Items_01_01);
        options3Items_03.add(options3Items_01_01);
        options3Items_03.add(options3Items_01_01);
        options3Items_03.add(options3Items_01_01);
        options3Items_04.add(options3Items_01_01);
        options3Items_04.add(options3Items_01_01);
        options3Items_04.add(options3Items_01_01);
        // Added in stage order so that options3Items.get(i) lines up with options1Items.get(i).
        options3Items.add(options3Items_01);
        options3Items.add(options3Items_02);
        options3Items.add(options3Items_03);
        options3Items.add(options3Items_04);

    }

}
