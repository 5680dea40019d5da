/*
 * Replaces IndexableRecyclerView's me.yokeyword.indexablerv.IndexableEntity (not served by Maven Central).
 * An entity listed by IndexableLayout under the first letter of its index field.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the entity is indexed and sorted by. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin computed for the index field. */
    void setFieldPinyinIndexBy(String pinyin);
}
