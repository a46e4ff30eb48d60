package app.learning;

import java.io.Serializable;

/**
 * Serializable so the item can be passed in Intent extras or a Bundle; every field except id is a
 * string.
 */
public class LearnItem implements Serializable {

    int id ;
    String quantity, categoryName, favorite, fileName;

    /**
     * Arguments are stored in the order id, quantity, category, favorite, file name.
     */
    public LearnItem(int itemId, String qte, String catName, String fav, String file )
    {
        id = itemId;
         quantity = qte;
         categoryName = catName;
         favorite = fav;
         fileName = file;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFavorite(String fav) {
        this.favorite = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
