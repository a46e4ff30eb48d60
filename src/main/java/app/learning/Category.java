/*
 * Mutable record of a category's display name, asset file name and item count, all held as strings
 * because the database reader fills them from cursor text.
 */
package app.learning;

public class   Category {

    String name ;
    String fileName;
    String count ;

    public Category(String name, String fileName, String count)
    {
        this.name = name;
        this.fileName = fileName;
        this.count = count;

    }
    public String getFileName()
    {
        return fileName;
    }
    public String getName() {
        return name;
    }


    /**
     * Unlike the other setters, this one returns the value it has just stored.
     */
    public String setCount(String count)
    {
        this.count = count;
        return count;
    }
    public void setFileName(String fileName)
    {
          this.fileName = fileName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
