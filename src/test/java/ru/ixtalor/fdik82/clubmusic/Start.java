package ru.ixtalor.fdik82.clubmusic;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the manifest's launcher activity under Robolectric and prints what its main
 * screen shows. Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setup() runs create, start and resume, so the list is filled before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Now playing: " + ((TextView) activity.findViewById(R.id.textView1)).getText());
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Favourite rows print their name; any other row prints its toString.
            System.out.println(row instanceof common.FavoriteItem ? ((common.FavoriteItem) row).name : row);
        }
    }
}
