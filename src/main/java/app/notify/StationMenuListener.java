/*
 * Handles clicks in MainActivity's station-list popup menu. Almost every item calls one display
 * method on the activity. It then writes the item's id name ("s01" to "s27") under the preference
 * key list_volue in the default SharedPreferences. The prefs and editor are stored back into the
 * activity's listPrefs and prefsEditor fields. Item s18 instead stops the playback service, saves
 * favorites and ends the process, while any id without its own case falls back to the s01 list and
 * value.
 */
package app.notify;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import ru.ixtalor.fdik82.clubmusic.MainActivity;
import ru.ixtalor.fdik82.clubmusic.R;

/**
 * The listener keeps no state of its own; every effect goes through the activity's fields and
 * methods and the preferences.
 */
public final class StationMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public StationMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity mainAct = activity;
        // The stored string matches the clicked item's id name in every case except default, which
        // stores s01 for any unmatched id.
        switch (item.getItemId()) {
            case R.id.s01:

                // Only this case makes favoriteButton visible; the other list cases leave its
                // visibility as it was.
                mainAct.showFavorites();
                // Preferences and editor are fetched anew in every case and written into the
                // activity's fields, so after any list click those fields refer to the default
                // preferences, whatever they held before.
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s01");
                // commit writes synchronously before returning, so the choice is stored before
                // this method returns.
                mainAct.prefsEditor.commit();
                mainAct.favoriteButton.setVisibility(View.VISIBLE);
                break;
            case R.id.s02:

                mainAct.showStationGroupA();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s02");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s03:

                mainAct.showStationGroupB();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s03");
                mainAct.prefsEditor.commit();
                break;

            case R.id.s04:

                // s04 fills the list through setupListView rather than a show method, yet records
                // s04 like the others.
                mainAct.setupListView();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s04");
                mainAct.prefsEditor.commit();
                break;


            case R.id.s05:

                // Items s05 to s14, s17 and s19 to s25 each pair one show method with their own id
                // string; s16 and s26 have no case and end in default.
                mainAct.showListOne();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s05");
                mainAct.prefsEditor.commit();

                break;
            case R.id.s06:
                mainAct.showListTwo();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s06");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s07:
                mainAct.showListThree();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s07");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s08:
                mainAct.showListFour();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s08");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s09:
                mainAct.showListFive();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s09");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s10:
                mainAct.showListSix();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s10");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s11:

                mainAct.showFirstPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s11");
                mainAct.prefsEditor.commit();

                break;
            case R.id.s12:
                mainAct.showSecondPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s12");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s13:
                mainAct.showThirdPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s13");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s14:
                mainAct.showFourthPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s14");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s15:
                // s15 goes through loadFavoritesList, a different call from the showFavorites used
                // by s01 and default, and records s15.
                mainAct.loadFavoritesList();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s15");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s17:

                mainAct.showSixthPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s17");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s18:
                // Exit path: the service is stopped only when currentIntent is set, favorites are
                // saved, then killProcess ends this process. The break is never reached, and
                // list_volue keeps its previous value.
                if (MainActivity.currentIntent != null) mainAct.stopService(MainActivity.currentIntent);
                mainAct.saveFavorites();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.s19:
                mainAct.showFirstPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s19");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s20:
                mainAct.showSecondPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s20");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s21:
                mainAct.showFifthPlaylist();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s21");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s22:
                mainAct.showThirdPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s22");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s23:
                mainAct.showFourthPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s23");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s24:
                mainAct.showFifthPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s24");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s25:
                mainAct.showSixthPlaylist2();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s25");
                mainAct.prefsEditor.commit();
                break;
            case R.id.s27:
                // s27 rebuilds the station list through initStationList and records s27.
                mainAct.initStationList();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s27");
                mainAct.prefsEditor.commit();
                break;

            default:
                // Unknown ids show favorites and record s01 but, unlike the s01 case, do not touch
                // favoriteButton's visibility.
                mainAct.showFavorites();
                mainAct.listPrefs = PreferenceManager.getDefaultSharedPreferences(mainAct.getBaseContext());
                mainAct.prefsEditor = mainAct.listPrefs.edit();
                mainAct.prefsEditor.putString("list_volue", "s01");
                mainAct.prefsEditor.commit();
                break;
        }
        // Returns false for every item, so the click is reported as not consumed even though each
        // branch has already acted on it.
        return false;
    }
}
