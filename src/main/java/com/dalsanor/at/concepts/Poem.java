/*
 * Holds one poem's author, title, type and lines; lineCount is kept equal to the length of
 * contents by the array constructor and setContents, and getLine uses it for bounds.
 */
package com.dalsanor.at.concepts;

public class Poem {
    private String author;
    private String title;
    private String[] contents;
    private int lineCount;
    private String type;

    /**
     * 构造器
     * */
    public Poem(String author, String title, String type, String voiceLanguage){
        this.author = "李白";
        this.title = "望庐山瀑布";
        this.contents = new String[]
                {"日照香炉生紫烟，", "遥看瀑布挂前川。", "飞流直下三千尺，", "疑是银河落九天。"};
        this.lineCount = 4;    //诗的长度
        this.type = "唐";
    }

    public Poem(String author, String title, String type, String[] contents){
        this.author = author;
        this.title = title;
        this.type = type;
        this.contents = contents;
        // A null contents array fails here with NullPointerException, as it does in setContents.
        this.lineCount = contents.length;
    }

    /**
     * 修改器，即set方法
     * */
    public void setAuthor(String author) {
        this.author = author;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setContents(String[] contents) {
        this.contents = contents;
        this.lineCount = contents.length;
    }


    /**
     * 访问器,即get方法
     * */
    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String[] getContents() {
        // Returns the stored array itself, so changes the caller makes show in this poem without
        // updating lineCount.
        return contents;
    }

    public String getLine(int lineIndex) {
        // Gives an empty string for an index outside 0 to lineCount - 1 or for a null line.
        return lineIndex >= 0 && lineIndex < this.lineCount ? contents[lineIndex] != null ? contents[lineIndex] : "" : "";
    }

    public String allContents(){
        String all = "";
        for(int i=0;i<contents.length;i++){
           // Lines are joined with no separator; a null entry is appended as the text "null".
           all = all + contents[i];
        }
        return all;
    }

    public int lineCount() {
        return lineCount;
    }

    public void setType(String poemType){
        this.type = poemType;
    }

    public String getType(){
        return this.type;
    }


}
