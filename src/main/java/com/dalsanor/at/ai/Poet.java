/*
 * Scores how much of a poem's pinyin appears, in order, in the input: both texts go through
 * PinyinHandler and are split into syllables. The syllables are matched greedily from left to
 * right, and the hit count becomes a percentage of the poem's syllables with one decimal place.
 */
package com.dalsanor.at.ai;

import com.dalsanor.at.concepts.Poem;

import java.text.DecimalFormat;

public class Poet {

    public static String compareString(String inputText, Poem targetPoem){
        String result = "";
        if(inputText != null && !inputText.isEmpty() && targetPoem != null){
            String inputPinyinString;
            String targetPinyinString;
            String[] inputPinyinList;
            String[] targetPinyinList;
            PinyinHandler ph = new PinyinHandler();
            inputPinyinString = ph.toHanyuPinyin(inputText,false);
            targetPinyinString = ph.toHanyuPinyin(targetPoem.allContents(),false);
            inputPinyinList = inputPinyinString.split(" ");
            targetPinyinList = targetPinyinString.split(" ");

            int k=0;
            double hit = 0;
            // Each input syllable is searched only after the last match, so order counts: input "a
            // b c" against "a x c d" hits a and c, 2 of 4, giving "50.0".
            for(int i=0; i<inputPinyinList.length; i++){
                for(int j=k; j<targetPinyinList.length; j++){
                    if(inputPinyinList[i].equals(targetPinyinList[j])){
                        k = j + 1;
                        hit++;
                        break;
                    }
                }
            }

            double score = assess(hit, targetPinyinList.length);
            DecimalFormat df = new DecimalFormat("######0.0");
            result = df.format(score);
        }else{
            result = "0";
        }

        return result;
    }

    /**
     * 根据匹配结果评测
     **/
    public static double assess(double hit, int length){
        return 100*hit/length;
    }


}
