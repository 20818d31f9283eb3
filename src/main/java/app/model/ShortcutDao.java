/*
 * Room queries for the shortcuts table: a live list ordered by id, one insert and one delete by
 * id.
 */
package app.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ShortcutDao {
    /**
     * Room runs this again and pushes a new list whenever the table changes, so inserts and
     * deletes show up without a reload.
     */
    @Query("SELECT * FROM shortcuts ORDER BY id")
    LiveData<List<ShortcutEntity>> getAllShortcuts();

    @Insert
    void insert(ShortcutEntity shortcut);

    /**
     * An id with no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM shortcuts WHERE id = :id")
    void deleteById(int id);
}
