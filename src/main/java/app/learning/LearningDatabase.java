package app.learning;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LearningDatabase extends SQLiteOpenHelper {

    /**
     * Static, so the context from the most recently built helper is the one every instance uses
     * for paths and assets.
     */
    static Context appContext;
    String phrase, categoryName, fileName, favorite, defaultName, defaultFileName, defaultCount;
    int itemId;


    public LearningDatabase(Context context) {
        // Version 5; raising it makes onUpgrade overwrite the whole file from assets, and rows
        // changed on the device, such as favorites, are replaced.
        super(context, "learning.db", null, 5);
        appContext = context;

    }

    private static String databasePath() {
        return appContext.getApplicationInfo().dataDir + "/databases/learning.db";
    }

    /**
     * No tables are created here; copyDatabaseIfMissing must put the asset file in place before
     * the first open, or queries find no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing to create: the database is copied from the assets

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(LearningDatabase.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Copy new database
        try {
            // A failed copy is only logged, so the open continues with whatever file is already on
            // disk.
            copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(LearningDatabase.class.getName(), "Data base is upgraded  ");

    }

    /**
     * Returns all {@code LearnItem} records in the database, sorted by phrase.
     *
     * @param order the sort direction appended to the query.
     * @return a list of all {@code LearnItem} objects in the database,
     * or an empty list if there are none.
     */
    public List<LearnItem> findSortedByPhrase(String order) {
        List<LearnItem> LearnList = new ArrayList<LearnItem>();

        // 1. build the query
        String query = "SELECT learn._id, learn.author_name, learn.qte, learn.category_name,fav, author.file_name " +
                " FROM learn,author where author.name = learn.author_name ORDER BY learn.qte " + order;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(query, null);

        // 3. go over each row, build item and add it to list
        try {
        if (c.moveToFirst()) {
            do {
                LearnItem learn ;
                // These fields are never assigned in this class, so the item starts with a zero id
                // and null strings, which the setters below overwrite.
                learn = new LearnItem(itemId, phrase,
                        categoryName, fileName, favorite);
                // Setters read by column index, so reordering the SELECT list changes which field
                // receives which column.
                learn.setId(Integer.parseInt(c.getString(0)));
                learn.setPhrase(c.getString(2));
                learn.setCategoryName(c.getString(3));
                learn.setFavorite(c.getString(4));
                learn.setFileName(c.getString(5));
                LearnList.add(learn);
            } while (c.moveToNext());

        }
            c.close();
            db.close();
            return LearnList;
        } catch (Throwable e) {
            // On error, return the rows read so far
            c.close();
            db.close();
            return LearnList;
        }
    }


    /**
     * Returns a list of {@code LearnItem} records with the specified
     * {@code AUTHOR} in the database.
     *
     * @param authorName a {@code String} containing the {@code AUTHOR}
     *                   of the records to find in the database.
     * @return a list of the matching {@code LearnItem} objects,
     * or an empty list if there are none.
     */
    public List<LearnItem> findByAuthor(String authorName) {
        List<LearnItem> LearnList = new ArrayList<LearnItem>();
        String query = "SELECT learn._id, learn.author_name, learn.qte, learn.category_name,fav, author.file_name " +
                " FROM learn,author where author.name = learn.author_name AND name= ?" +
                " ORDER BY author_name";
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // The author name is passed as a bound argument rather than concatenated into the SQL
        // text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(authorName)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    LearnItem learn = new LearnItem(itemId, phrase, categoryName, fileName, favorite);
                    learn.setId(Integer.parseInt(cursor.getString(0)));
                    learn.setPhrase(cursor.getString(2));
                    learn.setCategoryName(cursor.getString(3));
                    learn.setFavorite(cursor.getString(4));
                    learn.setFileName(cursor.getString(5));
                    LearnList.add(learn);
                } while (cursor.moveToNext());
            }
            // 3. close
            cursor.close();
            db.close();
            return LearnList;
        } catch (Throwable e) {
            // On error, return the rows read so far
            cursor.close();
            db.close();
            return LearnList;
        }
    }


    /**
     * Returns a list of {@code LearnItem} records with the specified
     * {@code CATEGORY} in the database.
     *
     * @param catName a {@code String} containing the {@code CATEGORY}
     *                   of the records to find in the database.
     * @return a list of the matching {@code LearnItem} objects,
     * or an empty list if there are none.
     */
    public List<LearnItem> findByCategory(String catName) {
        List<LearnItem> LearnList = new ArrayList<LearnItem>();
        String query = "SELECT learn._id, learn.author_name, learn.qte, learn.category_name,fav, author.file_name " +
                " FROM learn,author where author.name = learn.author_name AND category_name = ? ORDER BY learn.qte ";
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come back in ascending qte order within the category.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(catName)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    LearnItem learn = new LearnItem(itemId, phrase, categoryName, fileName, favorite);
                    learn.setId(Integer.parseInt(cursor.getString(0)));
                    learn.setPhrase(cursor.getString(2));
                    learn.setCategoryName(cursor.getString(3));
                    learn.setFavorite(cursor.getString(4));
                    learn.setFileName(cursor.getString(5));
                    LearnList.add(learn);
                } while (cursor.moveToNext());
            }
            // 3. close
            cursor.close();
            db.close();
            return LearnList;
        } catch (Throwable e) {
            // On error, return the rows read so far
            cursor.close();
            db.close();
            return LearnList;
        }
    }


    public List<LearnItem> getFavorites() {
        List<LearnItem> LearnList = new ArrayList<LearnItem>();
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT learn._id, learn.author_name, learn.qte, learn.category_name,fav, author.file_name " +
                " FROM learn,author where author.name = learn.author_name AND fav ='1' " + " ORDER BY name";
        Cursor c;
        c = db.rawQuery(query, null);
        try {
            // 3. go over each row, build item and add it to list
            if (c.moveToFirst()) {
                do {
                    LearnItem learn ;
                    learn = new LearnItem(itemId, phrase,
                            categoryName, fileName, favorite);
                    learn.setId(Integer.parseInt(c.getString(0)));
                    learn.setPhrase(c.getString(2));
                    learn.setCategoryName(c.getString(3));
                    learn.setFavorite(c.getString(4));
                    learn.setFileName(c.getString(5));
                    LearnList.add(learn);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return LearnList;
        } catch (Throwable e) {
            // On error, return the rows read so far
            c.close();
            db.close();
            return LearnList;
        }
    }

    public  LearnItem findById(int _id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Here the file name comes before fav, so the column indexes differ from the list queries
        // above.
        String sql = "SELECT learn._id, learn.author_name, learn.qte, learn.category_name, author.file_name," +
                "fav FROM learn,author WHERE author.name = learn.author_name AND _id= " + _id;

        // Stays null when no row matches the id.
        LearnItem item = null;
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    item = new LearnItem(Integer.parseInt(cursor.getString(0)), cursor.getString(2),
                            cursor.getString(3) ,cursor.getString(4),cursor.getString(5) );
                }
            }
        }
        finally {
            cursor.close();
            db.close();
        }
            return item;


    }

    /**
     * Copies only when no file exists yet, so an existing database is never overwritten here; a
     * failed copy becomes a RuntimeException.
     */
    public void copyDatabaseIfMissing() {
        File database = appContext.getDatabasePath("learning.db");
           if (!database.exists()) {
            // Database does not exist so copy it from assets here
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * Overwrites any file already at the target path. mkdir creates only the last directory level,
     * and the data directory above it already exists.
     */
    public void copyDatabaseFromAssets() throws IOException {
        InputStream input = appContext.getAssets().open("learning.db");
        String output = databasePath();
        File df = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        if (!df.exists()) //directory file path
            df.mkdir();
        OutputStream myOutput = new FileOutputStream(output);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        while ((length = input.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        input.close();

    }

public List<Category> getCategories()
{
    List<Category> catList = new ArrayList<Category>();
    // 2. get reference to writable DB
    SQLiteDatabase db = this.getWritableDatabase();
    // 3. build query
    String query = "SELECT name, file_name, COUNT(author_name ) AS count" +
        " FROM category LEFT JOIN " +
        "learn ON name = category_name  GROUP BY name ORDER BY  name ASC";

    Cursor cursor = null;
    cursor = db.rawQuery(query, null);

    // 5. go over each row, build category and add it to list
    try {
    if (cursor.moveToFirst()) {
        do {
            // The default fields are never assigned, so the category starts with nulls until the
            // setters below fill it in.
            Category cat = new Category(defaultName, defaultFileName, defaultCount);
            cat.setName(cursor.getString(0));
            cat.setFileName(cursor.getString(1));
            cat.setCount(cursor.getString(2));


            // Add category to category
            catList.add(cat);
        } while (cursor.moveToNext());

    }
        cursor.close();
        db.close();
        return catList;
    } catch (Throwable e) {
        // On error, return the rows read so far
        cursor.close();
        db.close();
        return catList;
    }
}

/**
 * Returns the number of rows updated: 0 if no row has this id, otherwise 1 per matching _id.
 */
public int updateItem(LearnItem learnItem)
{
    int i;

    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("_id", learnItem.getId()); // get id
    values.put("qte", learnItem.getPhrase()); // get phrase
    values.put("category_name", learnItem.getCategoryName()); // get category name
    values.put("fav", learnItem.getFavorite());


    // 3. updating row
    i = db.update("learn", values, "_id = ?",
            new String[]{String.valueOf(learnItem.getId())});
    return i;

}






}
