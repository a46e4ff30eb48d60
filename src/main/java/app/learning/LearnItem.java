/*
 * Serializable data holder for one learning entry: a numeric id plus the phrase, category name,
 * file name and favorite marker, all as strings. LearningDatabase builds each one and then fills
 * it through the setters from cursor columns.
 */
package app.learning;

import java.io.Serializable;

public class LearnItem implements Serializable {

    int id ;
    /**
     * These fields are package-private, so classes in app.learning can read them directly.
     */
    String phrase, categoryName, fileName, favorite;

    /**
     * Arguments are stored in the order id, phrase, category, file name, favorite.
     */
    public LearnItem(int itemId, String qte, String catName, String file, String fav )
    {
        id = itemId;
         phrase = qte;
         categoryName = catName;
         fileName = file;
         favorite = fav;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Holds the fav column as text; getFavorites in LearningDatabase treats '1' as a favorite.
     */
    public String getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setFileName(String file) {
        this.fileName = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
