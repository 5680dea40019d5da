/*
 * Class member entry for an alphabetical index list: the user name doubles as the index key, so
 * the indexing library reads and writes userName through the IndexableEntity methods.
 */
package com.dalsanor.at.Bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class ClassMemberBean implements IndexableEntity {
    public int userId;
    public String userName;
    public String isFriend;
    public String userAdress;
    public String introduction;
    public String userImg;

    /**
     * Only id, image and name are set here; isFriend, userAdress and introduction stay null until
     * assigned.
     */
    public ClassMemberBean(int userId, String userImg, String userName) {
        this.userId = userId;
        this.userImg = userImg;
        this.userName = userName;
    }

    /**
     * Return  要比较拼音的字段
     */
    @Override
    public String getFieldIndexBy() {
        return userName;
    }

    /**
     * 设置索引字段（用户名）
     */
    @Override
    public void setFieldIndexBy(String indexByField) {
        // Overwrites userName, so the shown name changes along with the index key.
        this.userName = indexByField;
    }

    /**
     * 不保存拼音
     *
     * @param pinyin
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
