/*
 * Runs every screen of a reader for the old and the new testament. It loads book names and
 * interface strings from JSON assets, then offers a testament selector, a book grid, a dashboard
 * table of all books and a per-book chapter table. Chapters are local HTML assets shown in a
 * WebView with in-page search. Shared fields such as testamentCodeSelected, selectedBook,
 * selectedChapter and languageSelected carry the current choice between listeners that switch
 * screens by toggling layout visibility. Each chapter choice goes through changeAudioFile, which
 * plays a downloaded mp3 with myPlay, streams it with mpOnline (queuing a DownloadManager copy
 * once fully buffered), or asks the user to connect, while mStatusChecker polls the active player
 * every second to move its seek bar.
 */
package com.apps.mesfin.mybible;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.apps.mesfin.mybible.Dummy.DummyContent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every screen is a child layout of activity_main. Listeners move between screens by setting
 * View.VISIBLE or View.GONE on the named layouts, so each navigation step lists the full set of
 * layouts it shows and hides.
 */
public class MainActivity extends AppCompatActivity {

    private GridView bookGrid;
    CustomGrid adapterBook;
    ArrayAdapter<String> dataAdapter;
    TableLayout tableDashboard, tableChpater;
    WebView myWebView, aboutBibleWebView;
    Spinner spino;
    EditText searchInput;
    ImageButton nextButton, backButton, closeButton, backToBooks, backSpace, backSpaceToTestament, newTestamentBtn, oldTestamentBtn;
    Toolbar myToolbar;
    Menu thisMenu;
    ProgressDialog progressDialog;
    RelativeLayout homeLayout, dashboardLayout, dashboardForOneBookLayout, tabLayout, searchInputLayout, selectorLayout,
            booksLayout, chapterLayout, topBackLayout, groupButtonLocal, groupButtonDownload, groupButtonPlayAfterDownload, groupButtonConnect;
    ScrollView mainTableLayout, chapterTableLayout;
    FrameLayout mFL;

    Button playOnButton, playOffButton, playPauseButton, downloadButtonOnline, connectButton, playOffButtonAfterDownload, playOnButtonAfterDownload, playPauseButtonAfterDownload;

    public static String[] bookNameOld, bookNameNew;

    Context context;

    /**
     * Holds 1 when the current book was opened from bookGrid and 0 when it was opened from the
     * dashboard tables. The backSpace listener reads it to decide between returning to
     * chapterLayout and returning to dashboardForOneBookLayout.
     */
    int bookOpenedFromGrid = 0;

    /**
     * Holds the old names followed by the new names. concatTwoArrays rebuilds it at startup and on
     * every language change, and dashboard cell ids are 1-based indexes into it.
     */
    String[] theWholeBook;

    public final String rootFilesOldAmh = "file:///android_asset/old/amharic/";
    public final String rootFilesOldEng = "file:///android_asset/old/english/";
    public final String rootFilesBooks = "file:///android_asset/Boks/";

    public final String rootFilesNewAmh = "file:///android_asset/new/amharic/";
    public final String rootFilesNewEng = "file:///android_asset/new/english/";

    /**
     * Base asset URLs for the current language, picked from the four constants above. They serve
     * as the base URL for loadDataWithBaseURL and as the prefix that gotoSpecificSection puts in
     * front of a section.
     */
    public String rootFilesOld, rootFilesNew;

    TextView textViewTitle, titleOfWholeChapter, testamentTitl, titleOfWholeBook, chapterNameOld, chapterNameNew;

    /**
     * Label text that addItemsOnSpinner puts in front of each chapter number. It is swapped
     * together with the other strings when the language changes.
     */
    public String merafe;
    final String myURL = "https://audio.example/sound_files/";
    /**
     * Rows are indexed by the 0-based book position. Column 0 is the section string handed to the
     * WebView, and column 1 is the chapter count as text, which is parsed with Integer.parseInt
     * wherever it is read.
     */
    public static final String[][] filesOld = DummyContent.filesOldDummy;
    public static final String[][] filesNew = DummyContent.filesNewDummy;
    /**
     * Both values are 0-based. Sound file names add 1 to each, and the chapter anchor passed to
     * gotoSpecificSection is selectedChapter + 1.
     */
    int selectedChapter = 0, selectedBook = 0;
    /**
     * A value of 0 selects the A-suffixed strings and the amharic asset folders, and 1 selects the
     * E-suffixed strings and the english folders. It starts at 1, so onCreate takes the second
     * branch of its language check.
     */
    public int languageSelected = 1;
    /**
     * Public music directory. SDCardRootDir below is its BibleSound subfolder, where downloads are
     * saved and where changeAudioFile looks for them.
     */
    File SDCardRoot      = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    File SDCardRootDir;
    /**
     * testamentCodeSelected is 1 for the old testament tables and folders and 2 for the new ones,
     * and it is also the first number in sound file names. toggleSearch is 1 while the search bar
     * is open and 0 otherwise.
     */
    int testamentCodeSelected = 1, toggleSearch = 0;
    /**
     * Id returned by DownloadManager.enqueue for the most recently queued download.
     */
    private long downloadID;

    private AdView mAdView;

    MenuItem gridMenuView, searchMenuItem, languageMenu, languageMenuAmh, languageMenuEng, homeMenuView, menuExit, menuAbout;

    /**
     * True from the start of startPlayingOnline until the stream completes or is released.
     * backSpace, the spinner, the download button, changeAudioFile and mStatusChecker test it
     * before touching mpOnline, because stopPlayingOnline leaves mpOnline null.
     */
    Boolean isPLAYING = false;
    /**
     * Counter shown in the loading dialog by MediaObserver. It is reset to 0 each time a stream
     * starts.
     */
    long waitingCount = 0;

    // Audio player (local and sever)
    private final Handler audioProgressHandler = new Handler();
    // True from startRepeatingTask until stopRepeatingTask.
    private boolean isCheckerRunning = false;
    private final Integer[] eachSondList = {R.raw.c1_1_1};
    /**
     * myPlay plays downloaded files from SDCardRootDir and mpOnline streams from myURL.
     * changeAudioFile replaces myPlay when the chapter changes, and startPlayingOnline replaces
     * mpOnline for each new stream.
     */
    private MediaPlayer myPlay = null, mpOnline = null;
    /**
     * Both bars run from 0 to 100, a percentage of the matching player's duration.
     */
    SeekBar seekBarLocalPlay, seekBarDownloadPlay;
    // Play state
    int soundPostion = 0, typeOfPlay = 0;
    long mInterval = 1000; // progress update interval in milliseconds
    boolean progressBarIsActive = false;
    int progressStart = 0;
    /**
     * Ticker for the loading dialog. A new one is made for each stream and stopped when the stream
     * prepares, completes or is released.
     */
    private MediaObserver observer = null;
    Handler handler;


    /**
     * Order matters here. The JSON readers fill the DummyContent book arrays and strings before
     * any view reads them. The language branch sets bookNameOld and bookNameNew before
     * theWholeBook and the grid adapter are built. SDCardRootDir is set before any listener can
     * call changeAudioFile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(DummyContent.app_name);
        context =  getApplicationContext();
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The sizes 27 and 39 fix the array lengths. A JSON array with fewer objects leaves null
        // slots at the end.
        DummyContent.newTestamentBookA = readTheVariableAnsAssign(DummyContent.dummyFileNewTestament, DummyContent.dummyObjNew, 27);
        DummyContent.oldTestamentBookA = readTheVariableAnsAssign(DummyContent.dummyFileOldTestament, DummyContent.dummyObjOld, 39);
        // Fills the A-suffixed interface strings by position. The hint, titles and labels set a
        // few lines further down read them.
        readOtherVariableAnsAssign(DummyContent.otherVariablesFile, DummyContent.dummyOtherVar);

        homeLayout = findViewById(R.id.homeLayout);
        dashboardLayout = findViewById(R.id.dashboardLayout);
        dashboardForOneBookLayout = findViewById(R.id.dashboardForOneBookLayout);
        selectorLayout = findViewById(R.id.selectorLayout);
        topBackLayout = findViewById(R.id.topBackLayout);

        playOnButton = findViewById(R.id.playOnButton);
        playOffButton = findViewById(R.id.playOffButton);
        playPauseButton = findViewById(R.id.playPauseButton);

        downloadButtonOnline = findViewById(R.id.downloadFromOnline);
        playOffButtonAfterDownload = findViewById(R.id.playOffButtonAfterDownload);
        playOnButtonAfterDownload = findViewById(R.id.playOnButtonAfterDownload);
        playPauseButtonAfterDownload = findViewById(R.id.playPauseButtonAfterDownload);
        connectButton = findViewById(R.id.connectButton);
        progressDialog = new ProgressDialog(MainActivity.this);
        booksLayout = findViewById(R.id.booksDisplayLayout);
        chapterLayout = findViewById(R.id.chapterDisplayLayout);
        groupButtonLocal = findViewById(R.id.groupButtonLocal);
        groupButtonDownload = findViewById(R.id.groupButtonDownload);
        groupButtonPlayAfterDownload = findViewById(R.id.groupButtonPlayAfterDownload);
        tabLayout = findViewById(R.id.tabLayout);
        groupButtonConnect = findViewById(R.id.groupButtonConnect);

        seekBarLocalPlay = this.findViewById(R.id.seekBarLocalPlay);
        seekBarDownloadPlay = this.findViewById(R.id.seekBarDownloadPlay);
        // A range of 0 to 100 lets progress be used directly as a percentage in the seek listeners
        // and in mStatusChecker.
        seekBarLocalPlay.setMax(100);
        seekBarDownloadPlay.setMax(100);
        seekBarLocalPlay.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        seekBarLocalPlay.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        seekBarDownloadPlay.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        seekBarDownloadPlay.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

        // The dashboard and chapter tables are built in code and placed inside their scroll views.
        // createTableDashboard and createTableChapter clear and refill them on each use.
        tableDashboard = new TableLayout(this);
        mainTableLayout = findViewById(R.id.mainTableLayout);
        mainTableLayout.addView(tableDashboard);

        tableChpater = new TableLayout(this);
        chapterTableLayout = findViewById(R.id.chapterTableLayout);
        chapterTableLayout.addView(tableChpater);

        backSpaceToTestament = findViewById(R.id.backSpaceToBooks);
        backSpace = findViewById(R.id.backSpace);
        backToBooks = findViewById(R.id.backToBooks);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        closeButton = findViewById(R.id.closeButton);
        newTestamentBtn = findViewById(R.id.newTestamentBtn);
        oldTestamentBtn = findViewById(R.id.oldTestamentBtn);

        searchInputLayout = findViewById(R.id.searchInputLayout);
        searchInput = findViewById(R.id.search_input);

        textViewTitle = findViewById(R.id.text_home);
        titleOfWholeChapter = findViewById(R.id.titleOfWholeChapter);
        testamentTitl = findViewById(R.id.testamentTitl);
        titleOfWholeBook = findViewById(R.id.titleOfWholeBook);
        chapterNameOld = findViewById(R.id.stat_detail_1);
        chapterNameNew = findViewById(R.id.stat_detail_2);

        // Everything starts hidden. The block after the adapter setup then makes only
        // selectorLayout visible, so the first screen is the testament selector.
        homeLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        searchInputLayout.setVisibility(View.GONE);
        selectorLayout.setVisibility(View.GONE);
        dashboardForOneBookLayout.setVisibility(View.GONE);
        toggleSearch = 0;

        chapterLayout.setVisibility(View.GONE);
        groupButtonLocal.setVisibility(View.GONE);
        groupButtonDownload.setVisibility(View.GONE);
        groupButtonPlayAfterDownload.setVisibility(View.GONE);
        groupButtonConnect.setVisibility(View.GONE);

        titleOfWholeBook.setText(DummyContent.select_1_bookA);
        // Makes the same assignments as changeLanguageSettings without touching the language menu
        // items, which are only assigned in onCreateOptionsMenu.
        if (languageSelected == 0) {
            bookNameOld = DummyContent.oldTestamentBookA;
            bookNameNew = DummyContent.newTestamentBookA;

            rootFilesNew = rootFilesNewAmh;
            rootFilesOld = rootFilesOldAmh;
            merafe = DummyContent.merafeA;
            searchInput.setHint(DummyContent.search_hintA);
            chapterNameOld.setText(DummyContent.old_testamentA);
            chapterNameNew.setText(DummyContent.new_testamentA);

            newTestamentBtn.setBackgroundResource(R.drawable.addis_kidan);
            oldTestamentBtn.setBackgroundResource(R.drawable.bluye_kidan);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            bookNameOld = DummyContent.oldTestamentBookE;
            bookNameNew = DummyContent.newTestamentBookE;
            rootFilesNew = rootFilesNewEng;
            rootFilesOld = rootFilesOldEng;
            merafe = DummyContent.merafeE;
            searchInput.setHint(DummyContent.search_hintE);
            chapterNameOld.setText(DummyContent.old_testamentE);
            chapterNameNew.setText(DummyContent.new_testamentE);
            newTestamentBtn.setBackgroundResource(R.drawable.addis_kidan_e);
            oldTestamentBtn.setBackgroundResource(R.drawable.bluye_kidan_e);
            tabLayout.setVisibility(View.GONE);
        }
        myWebView = findViewById(R.id.chapter_home);
        aboutBibleWebView = findViewById(R.id.about_bible);
        // Built after the language branch, so the dashboard names match the chosen language.
        theWholeBook = concatTwoArrays(bookNameOld, bookNameNew);

        booksLayout.setVisibility(View.GONE);
        clearWebViewContent();
        spino = findViewById(R.id.chapterSpinner);
        bookGrid = findViewById(R.id.chapterGridView);
        // The grid starts with the old testament names, matching the initial testamentCodeSelected
        // of 1.
        adapterBook = new CustomGrid(context, bookNameOld);
        bookGrid.setAdapter(adapterBook);

        handler = new Handler();
        progressBarIsActive = true;
        progressStart  = 0;

        homeLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        searchInputLayout.setVisibility(View.GONE);
        selectorLayout.setVisibility(View.VISIBLE);

        chapterLayout.setVisibility(View.GONE);
        groupButtonLocal.setVisibility(View.GONE);
        groupButtonDownload.setVisibility(View.GONE);
        groupButtonPlayAfterDownload.setVisibility(View.GONE);
        groupButtonConnect.setVisibility(View.GONE);

        myWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        myWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.setWebViewClient(new WebViewClient());

        // The about text is wrapped in a justified body and blue font, then shown with a
        // transparent background, 90% text zoom and an empty base URL.
        aboutBibleWebView.getSettings().setTextZoom(90);
        aboutBibleWebView.setBackgroundColor(Color.TRANSPARENT);
        String mimeType = "text/html; charset=utf-8";
        String encoding = "UTF-8";

        String aboutPre =  "<html><body style='text-align:justify;'>%s</body></html>";
        String aboutTxt = "<font color='blue'>" + DummyContent.aboutBible +"</font>";
        // The format has a single %s, so the about text is inserted unchanged whatever the locale.
        String aboutText = String.format(Locale.US, aboutPre, aboutTxt);
        aboutBibleWebView.loadDataWithBaseURL("", aboutText, mimeType, encoding, "");

        // Both players exist from the start, so the code that calls isPlaying() on myPlay, or the
        // after-download buttons on mpOnline, has an object to work with before any file is
        // chosen.
        mpOnline = new MediaPlayer();
        mpOnline.setAudioStreamType(AudioManager.STREAM_MUSIC);

        myPlay = new MediaPlayer();
        myPlay.setVolume(8, 8);

        // The local controls start idle: play is enabled and green, while stop and pause are
        // disabled and gray. The same block recurs in several listeners to bring the controls back
        // to this state.
        playOnButton.setBackgroundResource(R.drawable.ic_play_green);
        playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
        playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
        playOnButton.setEnabled(true);
        playOffButton.setEnabled(false);
        playPauseButton.setEnabled(false);
        seekBarLocalPlay.setEnabled(false);

        playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_green);
        playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_gray);
        playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_gray);
        playOnButtonAfterDownload.setEnabled(true);
        playPauseButtonAfterDownload.setEnabled(false);
        playOffButtonAfterDownload.setEnabled(false);
        seekBarDownloadPlay.setEnabled(false);

        downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
        downloadButtonOnline.setEnabled(true);
        connectButton.setEnabled(true);

        // createFolders creates Music/BibleSound if it is missing. SDCardRootDir points at the
        // same folder, built from SDCardRoot.
        createFolders();
        SDCardRootDir = new File(SDCardRoot, "/BibleSound");
        // Sets the music stream to its maximum volume. Passing flag 0 shows no volume interface.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        // Opens the tapped book at its first chapter. The grid shows the names of the current
        // testament, so the same position indexes bookNameOld and filesOld, or bookNameNew and
        // filesNew, according to testamentCodeSelected.
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedBook = position;
                homeLayout.setVisibility(View.VISIBLE);
                dashboardLayout.setVisibility(View.GONE);
                dashboardForOneBookLayout.setVisibility(View.GONE);
                selectorLayout.setVisibility(View.GONE);

                booksLayout.setVisibility(View.VISIBLE);
                chapterLayout.setVisibility(View.GONE);

                groupButtonLocal.setVisibility(View.GONE);
                groupButtonDownload.setVisibility(View.GONE);
                groupButtonPlayAfterDownload.setVisibility(View.GONE);
                groupButtonConnect.setVisibility(View.GONE);

                topBackLayout.setVisibility(View.GONE);

                myWebView.clearMatches();
                // Makes backSpace return to the grid in chapterLayout rather than to
                // dashboardForOneBookLayout.
                bookOpenedFromGrid = 1;

                if (testamentCodeSelected == 1) {
                    textViewTitle.setText(bookNameOld[position]);
                    myWebView.loadDataWithBaseURL(rootFilesOld, filesOld[position][0], "text/html", "utf-8", null);
                    // Column 1 of the row is the chapter count. The spinner gets that many entries
                    // and is set to the first one.
                    addItemsOnSpinner(Integer.parseInt(filesOld[position][1]));
                    spino.setSelection(0);
                    myToolbar.setTitle(bookNameOld[position]);
                } else if (testamentCodeSelected == 2) {
                    textViewTitle.setText(bookNameNew[position]);
                    myWebView.loadDataWithBaseURL(rootFilesNew, filesNew[position][0], "text/html", "utf-8", null);
                    addItemsOnSpinner(Integer.parseInt(filesNew[position][1]));
                    spino.setSelection(0);
                    myToolbar.setTitle(bookNameNew[position]);
                }

                // isShown is true only when the WebView and all its ancestors are visible, so
                // search is enabled only while the chapter page is actually on screen.
                if (myWebView.isShown()) {
                    searchMenuItem.setIcon(R.drawable.ic_search);
                    searchMenuItem.setEnabled(true);
                } else {
                    searchMenuItem.setIcon(R.drawable.ic_search_gray);
                    searchMenuItem.setEnabled(false);
                }
            }
        });

        // Each spinner pick is a chapter change. changeAudioFile rebuilds the audio controls for
        // the new chapter, then the page moves to anchor position + 1; for example, the third
        // entry (position 2) loads anchor #3.
        spino.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedChapter = position;
                changeAudioFile();

                if (isPLAYING) {
                    mpOnline.stop();
                }
                if (testamentCodeSelected == 1) {
                    gotoSpecificSection(filesOld[selectedBook][0], position + 1);
                } else if (testamentCodeSelected == 2) {
                    gotoSpecificSection(filesNew[selectedBook][0], position + 1);
                }
                topBackLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returns to the full dashboard table. Search is disabled there because no chapter page is
        // visible.
        backToBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeLayout.setVisibility(View.GONE);
                dashboardLayout.setVisibility(View.VISIBLE);
                dashboardForOneBookLayout.setVisibility(View.GONE);
                selectorLayout.setVisibility(View.GONE);

                searchMenuItem.setIcon(R.drawable.ic_search_gray);
                searchMenuItem.setEnabled(false);
            }
        });

        // Goes back to the testament selector. The grid and home menu items are grayed out there,
        // and oldTestamentSelected or newTestamentSelected enables them again.
        backSpaceToTestament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeLayout.setVisibility(View.GONE);
                dashboardLayout.setVisibility(View.GONE);
                searchInputLayout.setVisibility(View.GONE);
                selectorLayout.setVisibility(View.VISIBLE);

                chapterLayout.setVisibility(View.GONE);
                groupButtonLocal.setVisibility(View.GONE);
                groupButtonDownload.setVisibility(View.GONE);
                groupButtonPlayAfterDownload.setVisibility(View.GONE);
                groupButtonConnect.setVisibility(View.GONE);

                gridMenuView.setIcon(R.drawable.ic_dashboard_gray);
                gridMenuView.setEnabled(false);

                homeMenuView.setIcon(R.drawable.ic_home_gray);
                homeMenuView.setEnabled(false);
            }
        });
        // Leaves the chapter page. It stops whichever player is running, resets the local controls
        // and the download button, and blanks the WebView. It then returns to where the book was
        // opened from, as recorded in bookOpenedFromGrid.
        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myPlay.isPlaying()) {
                    myPlay.stop();
                }
                if (isPLAYING) {
                    mpOnline.stop();
                }
                topBackLayout.setVisibility(View.VISIBLE);

                playOnButton.setBackgroundResource(R.drawable.ic_play_green);
                playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
                playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
                playOnButton.setEnabled(true);
                playOffButton.setEnabled(false);
                playPauseButton.setEnabled(false);
                seekBarLocalPlay.setEnabled(false);
                downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
                downloadButtonOnline.setEnabled(true);

                homeLayout.setVisibility(View.VISIBLE);
                dashboardLayout.setVisibility(View.GONE);
                dashboardForOneBookLayout.setVisibility(View.GONE);
                myToolbar.setTitle(DummyContent.app_name);
                booksLayout.setVisibility(View.GONE);
                clearWebViewContent();
                if (bookOpenedFromGrid == 1) {
                    chapterLayout.setVisibility(View.VISIBLE);

                    groupButtonLocal.setVisibility(View.GONE);
                    groupButtonDownload.setVisibility(View.GONE);
                    groupButtonPlayAfterDownload.setVisibility(View.GONE);
                    groupButtonConnect.setVisibility(View.GONE);
                } else {
                    chapterLayout.setVisibility(View.GONE);
                    groupButtonLocal.setVisibility(View.GONE);
                    groupButtonDownload.setVisibility(View.GONE);
                    groupButtonPlayAfterDownload.setVisibility(View.GONE);
                    groupButtonConnect.setVisibility(View.GONE);

                    homeLayout.setVisibility(View.GONE);
                    dashboardLayout.setVisibility(View.GONE);
                    dashboardForOneBookLayout.setVisibility(View.VISIBLE);
                    selectorLayout.setVisibility(View.GONE);

                }
                // The search bar is closed and emptied so that the next page starts without a
                // query. With toggleSearch at 0, showOrHideKeyboard hides the keyboard.
                searchInputLayout.setVisibility(View.GONE);
                searchInput.setText("");
                toggleSearch = 0; //close the text input layout
                searchMenuItem.setIcon(R.drawable.ic_search_gray);
                searchMenuItem.setEnabled(false);
                showOrHideKeyboard();
            }
        });
        // Only shows the message dialog; it does not check the network again or change the button
        // groups.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToNetworkToConnect();
            }
        });

        // Streams the current chapter. Any running stream is stopped, and the button stays
        // disabled until the stream completes or changeAudioFile resets it. The name uses the
        // 1-based book and chapter: book index 0 and chapter index 2 in the new testament give
        // c2_1_3.
        downloadButtonOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPLAYING) {
                    mpOnline.stop();
                }

                downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online_gray);
                downloadButtonOnline.setEnabled(false);

                startPlayingOnline(getTheSoundFleNameString(testamentCodeSelected, selectedBook + 1, selectedChapter + 1));
            }
        });

        playOnButtonAfterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resumes the streamed player after a pause and restarts the checker.
                mpOnline.start();
                seekBarDownloadPlay.setEnabled(true);

                playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_gray);
                playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_green);
                playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_red);
                playOnButtonAfterDownload.setEnabled(false);
                playPauseButtonAfterDownload.setEnabled(true);
                playOffButtonAfterDownload.setEnabled(true);

                startRepeatingTask();
            }
        });
        playPauseButtonAfterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpOnline.pause();

                playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_green);
                playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_gray);
                playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_red);
                playOnButtonAfterDownload.setEnabled(true);
                playPauseButtonAfterDownload.setEnabled(false);
                playOffButtonAfterDownload.setEnabled(true);
                seekBarDownloadPlay.setEnabled(false);

                pauseRepeatingTask();
            }
        });
        // stopPlayingOnline runs first, so isPLAYING is already false when changeAudioFile runs.
        // changeAudioFile therefore skips mpOnline, which is now null, and picks the button groups
        // again; this shows the local group if the buffered download has finished.
        playOffButtonAfterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingOnline();
                changeAudioFile();


                playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_green);
                playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_gray);
                playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_gray);
                playOnButtonAfterDownload.setEnabled(true);
                playPauseButtonAfterDownload.setEnabled(false);
                playOffButtonAfterDownload.setEnabled(false);
                seekBarDownloadPlay.setEnabled(false);
                // Resetting the bar also sets soundPostion to 0 through the bar's change listener,
                // which fires on programmatic changes too.
                seekBarDownloadPlay.setProgress(0);

                stopRepeatingTask();
            }
        });

        // Acts only while myPlay is playing. The player stays prepared, so the play button can
        // resume it with start().
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myPlay.isPlaying()) {
                    myPlay.pause();

                    playOnButton.setBackgroundResource(R.drawable.ic_play_green);
                    playOffButton.setBackgroundResource(R.drawable.ic_stop_red);
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
                    playOnButton.setEnabled(true);
                    playOffButton.setEnabled(true);
                    playPauseButton.setEnabled(false);
                    seekBarLocalPlay.setEnabled(false);

                    pauseRepeatingTask();
                }
            }
        });

        // Moves the page to the current chapter's anchor, then starts myPlay, which
        // changeAudioFile prepared when the chapter was chosen.
        playOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (testamentCodeSelected == 1) {
                    gotoSpecificSection(filesOld[selectedBook][0], selectedChapter + 1);
                } else if (testamentCodeSelected == 2) {
                    gotoSpecificSection(filesNew[selectedBook][0], selectedChapter + 1);
                }

                try {
                    // A playing player is stopped and prepared again before start(), because
                    // MediaPlayer cannot start from the stopped state without prepare(). Otherwise
                    // start() resumes from the current position, which is 0 after the stop
                    // button's seekTo(0).
                    if (myPlay.isPlaying()){
                        myPlay.stop();
                        myPlay.prepare();
                    }
                    myPlay.start();
                    // When the file ends, the controls return to their idle state and the checker
                    // is stopped, without waiting for the checker's own end test.
                    myPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            playOnButton.setBackgroundResource(R.drawable.ic_play_green);
                            playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
                            playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
                            playOnButton.setEnabled(true);
                            playOffButton.setEnabled(false);
                            playPauseButton.setEnabled(false);
                            seekBarLocalPlay.setEnabled(false);
                            stopRepeatingTask();
                        }
                    });

                    playOnButton.setBackgroundResource(R.drawable.ic_play_gray);
                    playOffButton.setBackgroundResource(R.drawable.ic_stop_red);
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause_green);
                    playOnButton.setEnabled(false);
                    playOffButton.setEnabled(true);
                    playPauseButton.setEnabled(true);
                    seekBarLocalPlay.setEnabled(true);


                    startRepeatingTask();
                }
                catch (IOException e) { Log.i("Sound", "error:" + e.toString()); }
            }
        });

        // Uses pause plus seekTo(0) instead of stop(), so the player stays prepared and the next
        // play needs no prepare().
        playOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPlay.pause();
                myPlay.seekTo(0);

                playOnButton.setBackgroundResource(R.drawable.ic_play_green);
                playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
                playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
                playOnButton.setEnabled(true);
                playOffButton.setEnabled(false);
                playPauseButton.setEnabled(false);
                seekBarLocalPlay.setEnabled(false);

                seekBarLocalPlay.setProgress(0);
                stopRepeatingTask();
            }
        });

        // Moves to the previous match of the last findAllAsync query; nextButton moves forward
        // through the same matches.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myWebView.findNext(false);
            }
        });

        oldTestamentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldTestamentSelected();
            }
        });
        chapterNameOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { oldTestamentSelected(); }
        });

        newTestamentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newTestamentSelected();
            }
        });
        chapterNameNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { newTestamentSelected(); }
        });

        // Closes the search bar and enables the search menu item again, which opening the bar had
        // disabled.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchInputLayout.setVisibility(View.GONE);
                searchInput.setText("");
                toggleSearch = 0; //close the text input layout
                showOrHideKeyboard();
                searchMenuItem.setIcon(R.drawable.ic_search);
                searchMenuItem.setEnabled(true);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myWebView.findNext(true);
            }
        });

        // Every edit runs findAllAsync again with the full current text, so the highlights follow
        // what is typed. backButton and nextButton then step through these matches.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                myWebView.findAllAsync(searchInput.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // onProgressChanged stores every change, whether it comes from the user or from
        // setProgress, and only releasing a drag seeks. Seeking moves in whole-percent steps: for
        // a 183450 ms track, duration/100 is 1834, so a release at 50 seeks to 91700 ms.
        seekBarLocalPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                soundPostion = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                myPlay.seekTo((myPlay.getDuration()/100)*soundPostion);
            }

        });
        // Works like the local bar but on mpOnline. Both bars write the same soundPostion field.
        seekBarDownloadPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                soundPostion = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mpOnline.seekTo((mpOnline.getDuration()/100)*soundPostion);
            }

        });
    }

    /**
     * Enters the new testament. It sets testamentCodeSelected to 2, which all later lookups
     * follow, stops local playback, resets the local and download controls, enables the grid and
     * home menu items, and shows the book grid with the new testament names.
     */
    private void newTestamentSelected() {
        testamentCodeSelected = 2;
        myToolbar.setTitle(DummyContent.app_name);
        if (languageSelected == 0) {
            testamentTitl.setText(DummyContent.new_testamentA);
        } else {
            testamentTitl.setText(DummyContent.new_testamentE);
        }

        if (myPlay.isPlaying()) {
            myPlay.stop();
        }
        playOnButton.setBackgroundResource(R.drawable.ic_play_green);
        playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
        playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
        playOnButton.setEnabled(true);
        playOffButton.setEnabled(false);
        playPauseButton.setEnabled(false);
        seekBarLocalPlay.setEnabled(false);
        downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
        downloadButtonOnline.setEnabled(true);

        topBackLayout.setVisibility(View.VISIBLE);
        gridMenuView.setIcon(R.drawable.ic_dashboard);
        gridMenuView.setEnabled(true);
        homeMenuView.setIcon(R.drawable.ic_home);
        homeMenuView.setEnabled(true);

        homeLayout.setVisibility(View.VISIBLE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardForOneBookLayout.setVisibility(View.GONE);
        selectorLayout.setVisibility(View.GONE);

        booksLayout.setVisibility(View.GONE);
        clearWebViewContent();
        chapterLayout.setVisibility(View.VISIBLE);
        groupButtonLocal.setVisibility(View.GONE);
        groupButtonDownload.setVisibility(View.GONE);
        groupButtonPlayAfterDownload.setVisibility(View.GONE);
        groupButtonConnect.setVisibility(View.GONE);

        // A new adapter replaces the old one, so grid positions now index bookNameNew and
        // filesNew.
        adapterBook = new CustomGrid(getApplication(), bookNameNew);
        bookGrid.setAdapter(adapterBook);
    }

    /**
     * Mirrors newTestamentSelected using code 1 and the old testament names and adapter.
     */
    private void oldTestamentSelected() {
        testamentCodeSelected = 1;
        myToolbar.setTitle(DummyContent.app_name);
        if (languageSelected == 0) {
            testamentTitl.setText(DummyContent.old_testamentA);
        } else {
            testamentTitl.setText(DummyContent.old_testamentE);
        }

        if (myPlay.isPlaying()) {
            myPlay.stop();
        }
        playOnButton.setBackgroundResource(R.drawable.ic_play_green);
        playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
        playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
        playOnButton.setEnabled(true);
        playOffButton.setEnabled(false);
        playPauseButton.setEnabled(false);
        seekBarLocalPlay.setEnabled(false);
        downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
        downloadButtonOnline.setEnabled(true);

        topBackLayout.setVisibility(View.VISIBLE);
        gridMenuView.setIcon(R.drawable.ic_dashboard);
        gridMenuView.setEnabled(true);
        homeLayout.setVisibility(View.VISIBLE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardForOneBookLayout.setVisibility(View.GONE);
        selectorLayout.setVisibility(View.GONE);

        booksLayout.setVisibility(View.GONE);
        clearWebViewContent();
        chapterLayout.setVisibility(View.VISIBLE);
        groupButtonLocal.setVisibility(View.GONE);
        groupButtonDownload.setVisibility(View.GONE);
        groupButtonPlayAfterDownload.setVisibility(View.GONE);
        groupButtonConnect.setVisibility(View.GONE);

        adapterBook = new CustomGrid(context, bookNameOld);
        bookGrid.setAdapter(adapterBook);

        homeMenuView.setIcon(R.drawable.ic_home);
        homeMenuView.setEnabled(true);
    }

    /**
     * The WebView is blanked before destroy() and the field is set to null. myPlay is released
     * unconditionally, but mpOnline only when it is non-null, since stopPlayingOnline can leave it
     * null. stopRepeatingTask runs last and removes posted checks, so none runs afterwards against
     * the released players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myWebView != null) {
            myWebView.loadUrl("about:blank");
            myWebView.destroy();
            myWebView = null;
        }
        // Releases both players and stops the progress checker and the waiting ticker.
        myPlay.release();
        if (mpOnline != null) {
            mpOnline.release();
        }
        if (observer != null) {
            observer.stop();
        }
        stopRepeatingTask();
    }



    /**
     * Assigns every menu item field that the listeners use; those fields are null until this runs.
     * Grid and home start disabled to match the selector screen, and the item for the current
     * language is disabled. Titles come from the A-suffixed strings read from JSON.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_right_menu, menu);
        homeMenuView = menu.findItem(R.id.go_home);
        languageMenu = menu.findItem(R.id.language_select);
        languageMenuAmh = menu.findItem(R.id.language_amh);
        languageMenuEng = menu.findItem(R.id.language_eng);
        if (this.languageSelected == 0) {
            languageMenuAmh.setEnabled(false);
            languageMenuEng.setEnabled(true);
        } else {
            languageMenuAmh.setEnabled(true);
            languageMenuEng.setEnabled(false);
        }
        searchMenuItem = menu.findItem(R.id.navigation_search);
        gridMenuView = menu.findItem(R.id.navigation_dashboard);
        menuExit = menu.findItem(R.id.exit_sys);
        menuAbout = menu.findItem(R.id.about_sys);

        gridMenuView.setIcon(R.drawable.ic_dashboard_gray);
        gridMenuView.setEnabled(false);
        homeMenuView.setIcon(R.drawable.ic_home_gray);
        homeMenuView.setEnabled(false);

        menuExit.setTitle(DummyContent.title_exitA);
        menuAbout.setTitle(DummyContent.title_aboutA);
        gridMenuView.setTitle(DummyContent.title_dashboardA);
        homeMenuView.setTitle(DummyContent.title_homeA);
        searchMenuItem.setTitle(DummyContent.title_searchA);

        return true;
    }

    /**
     * Each branch handles one menu id. All branches end at the superclass call, so the return
     * value is whatever AppCompatActivity returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.go_home) {
            homeLayout.setVisibility(View.GONE);
            dashboardLayout.setVisibility(View.GONE);
            dashboardForOneBookLayout.setVisibility(View.GONE);
            searchInputLayout.setVisibility(View.GONE);
            selectorLayout.setVisibility(View.VISIBLE);
            chapterLayout.setVisibility(View.GONE);
            groupButtonLocal.setVisibility(View.GONE);
            groupButtonDownload.setVisibility(View.GONE);
            groupButtonPlayAfterDownload.setVisibility(View.GONE);
            groupButtonConnect.setVisibility(View.GONE);

            gridMenuView.setIcon(R.drawable.ic_dashboard_gray);
            gridMenuView.setEnabled(false);
            homeMenuView.setIcon(R.drawable.ic_home_gray);
            homeMenuView.setEnabled(false);

        } else if (item.getItemId() == R.id.navigation_search) {
            // Search opens only while the chapter page is on screen. Opening disables this menu
            // item, so the bar is normally closed through closeButton. If the page is hidden, the
            // bar is simply closed.
            if (myWebView.isShown()) {
                if (toggleSearch == 0) {
                    item.setIcon(R.drawable.ic_search_gray);
                    item.setEnabled(false);
                    searchInputLayout.setVisibility(View.VISIBLE);
                    toggleSearch = 1;
                    showOrHideKeyboard();
                } else {
                    item.setIcon(R.drawable.ic_search);
                    item.setEnabled(true);
                    searchInputLayout.setVisibility(View.GONE);
                    searchInput.setText("");
                    toggleSearch = 0; //close the text input layout
                    showOrHideKeyboard();
                }
            } else {
                item.setIcon(R.drawable.ic_search_gray);
                item.setEnabled(false);
                searchInputLayout.setVisibility(View.GONE);
                searchInput.setText("");
                toggleSearch = 0; //close the text input layout
                showOrHideKeyboard();
            }
        } else if (item.getItemId() == R.id.exit_sys) {
            if (myPlay.isPlaying()) {
                myPlay.stop();
            }
            playOnButton.setBackgroundResource(R.drawable.ic_play_green);
            playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
            playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
            playOnButton.setEnabled(true);
            playOffButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            seekBarLocalPlay.setEnabled(false);


            finish();
        } else if (item.getItemId() == R.id.navigation_dashboard) {
            myToolbar.setTitle(DummyContent.app_name);
            homeLayout.setVisibility(View.GONE);
            dashboardLayout.setVisibility(View.VISIBLE);
            dashboardForOneBookLayout.setVisibility(View.GONE);
            selectorLayout.setVisibility(View.GONE);
            createTableDashboard();

            searchMenuItem.setIcon(R.drawable.ic_search_gray);
            searchMenuItem.setEnabled(false);

            homeMenuView.setIcon(R.drawable.ic_home);
            homeMenuView.setEnabled(true);
        } else if (item.getItemId() == R.id.language_amh) {
            languageSelected = 0;
            changeLanguageSettings(0);
        } else if (item.getItemId() == R.id.language_eng) {
            languageSelected = 1;
            changeLanguageSettings(1);
        } else if (item.getItemId() == R.id.about_sys) {
            showAbout();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads base + section + # + chapter for the current testament; a section s.html with chapter
     * 3 becomes rootFilesOld followed by s.html#3. If testamentCodeSelected is neither 1 nor 2,
     * the empty string is loaded.
     */
    public void gotoSpecificSection(String section, int chapter) {
        String urlHolder = "";
        if (testamentCodeSelected == 1) {
            urlHolder = rootFilesOld + section + "#" + chapter;
        } else if (testamentCodeSelected == 2){
            urlHolder = rootFilesNew + section + "#" + chapter;
        }
        myWebView.loadUrl(urlHolder);
    }

    /**
     * Builds labels for 1 to numOfChapter, each being merafe, a space and the number, so list
     * index i stands for chapter i + 1. A count of 0 leaves the spinner empty. The drop-down uses
     * the same simple item layout as the closed view.
     */
    public void addItemsOnSpinner(int numOfChapter) {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= numOfChapter; i++) {
            list.add(merafe + " " + i);
        }
        dataAdapter = new ArrayAdapter<String>(getApplication(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spino.setAdapter(dataAdapter);
    }

    /**
     * Resets both sets of audio controls, then uses the file system and the network to choose
     * which button group to show for the current testament, book and chapter. A downloaded file is
     * prepared in a fresh myPlay and sets typeOfPlay to 0. With no file but a connection, the
     * download group is shown and typeOfPlay becomes 1. With no connection, only the connect group
     * is shown and typeOfPlay is left as it was.
     */
    public void changeAudioFile() {
        // The local player is released only if it was playing, and a fresh one takes its place.
        if (myPlay.isPlaying()) {
            myPlay.stop();
            myPlay.release();
            myPlay = new MediaPlayer();
        }

        if(isPLAYING) {
            mpOnline.stop();
        }

        playOnButton.setBackgroundResource(R.drawable.ic_play_green);
        playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
        playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
        playOnButton.setEnabled(true);
        playOffButton.setEnabled(false);
        playPauseButton.setEnabled(false);
        seekBarLocalPlay.setEnabled(false);
        downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
        playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_gray);
        downloadButtonOnline.setEnabled(true);
        playOffButtonAfterDownload.setEnabled(false);

        // For example, testament 1, book index 4 and chapter index 2 look for c1_5_3.mp3 in
        // SDCardRootDir.
        String soundFileName = getTheSoundFleNameString(testamentCodeSelected, selectedBook + 1, selectedChapter + 1);
        boolean thisFileIsDownloaded = checkIfFileAlreadyDownloaded(SDCardRootDir, soundFileName + ".mp3");

        if (thisFileIsDownloaded == false) {
            groupButtonLocal.setVisibility(View.GONE);
            boolean isConnected = haveNetworkConnection();
            if (isConnected == true) {
                groupButtonDownload.setVisibility(View.VISIBLE);
                typeOfPlay = 1;
                groupButtonPlayAfterDownload.setVisibility(View.GONE);
                groupButtonConnect.setVisibility(View.GONE);
            } else {
                groupButtonDownload.setVisibility(View.GONE);
                groupButtonPlayAfterDownload.setVisibility(View.GONE);
                groupButtonConnect.setVisibility(View.VISIBLE);
            }
        } else {
            groupButtonLocal.setVisibility(View.VISIBLE);
            groupButtonDownload.setVisibility(View.GONE);
            typeOfPlay = 0;
            groupButtonPlayAfterDownload.setVisibility(View.GONE);
            groupButtonConnect.setVisibility(View.GONE);

            // Releases whatever player the field holds, including one just created above, before
            // the replacement is made.
            if (myPlay != null) {
                myPlay.release();
            }

            String filePath= SDCardRootDir.toString() + "/" + soundFileName + ".mp3";
            myPlay = new MediaPlayer();
            // prepare() runs synchronously on the UI thread. An IOException is swallowed and
            // leaves the new player unprepared.
            try {
                myPlay.setDataSource(filePath);

                // media player prepare
                myPlay.prepare();
            } catch (IOException e) { }

        }
    }

    /**
     * Swaps every language-dependent field and label, rebuilds theWholeBook, and returns to the
     * testament selector with grid and home disabled. The grid adapter is not rebuilt here;
     * oldTestamentSelected and newTestamentSelected build it from the new names when a testament
     * is picked. tabLayout is shown only for language 0.
     */
    public void changeLanguageSettings(int lang) {
        if (lang == 0) {
            bookNameOld = DummyContent.oldTestamentBookA;
            bookNameNew = DummyContent.newTestamentBookA;

            rootFilesNew = rootFilesNewAmh;
            rootFilesOld = rootFilesOldAmh;

            merafe = DummyContent.merafeA;
            searchInput.setHint(DummyContent.search_hintA);
            chapterNameOld.setText(DummyContent.old_testamentA);
            chapterNameNew.setText(DummyContent.new_testamentA);
            newTestamentBtn.setBackgroundResource(R.drawable.addis_kidan);
            oldTestamentBtn.setBackgroundResource(R.drawable.bluye_kidan);
            if (testamentCodeSelected == 1) {
                testamentTitl.setText(DummyContent.old_testamentA);
            } else {
                testamentTitl.setText(DummyContent.new_testamentA);
            }
            languageMenuAmh.setEnabled(false);
            languageMenuEng.setEnabled(true);
            tabLayout.setVisibility(View.VISIBLE);
        } else{
            bookNameOld = DummyContent.oldTestamentBookE;
            bookNameNew = DummyContent.newTestamentBookE;
            rootFilesNew = rootFilesNewEng;
            rootFilesOld = rootFilesOldEng;
            merafe = DummyContent.merafeE;
            searchInput.setHint(DummyContent.search_hintE);
            chapterNameOld.setText(DummyContent.old_testamentE);
            chapterNameNew.setText(DummyContent.new_testamentE);
            newTestamentBtn.setBackgroundResource(R.drawable.addis_kidan_e);
            oldTestamentBtn.setBackgroundResource(R.drawable.bluye_kidan_e);
            if (testamentCodeSelected == 1) {
                testamentTitl.setText(DummyContent.old_testamentE);
            } else {
                testamentTitl.setText(DummyContent.new_testamentE);
            }
            languageMenuAmh.setEnabled(true);
            languageMenuEng.setEnabled(false);
            tabLayout.setVisibility(View.GONE);
        }
        // The dashboard names follow the language too.
        theWholeBook = concatTwoArrays(bookNameOld, bookNameNew);

        homeLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardForOneBookLayout.setVisibility(View.GONE);
        searchInputLayout.setVisibility(View.GONE);
        selectorLayout.setVisibility(View.VISIBLE);

        chapterLayout.setVisibility(View.GONE);
        groupButtonLocal.setVisibility(View.GONE);
        groupButtonDownload.setVisibility(View.GONE);
        groupButtonPlayAfterDownload.setVisibility(View.GONE);
        groupButtonConnect.setVisibility(View.GONE);

        gridMenuView.setIcon(R.drawable.ic_dashboard_gray);
        gridMenuView.setEnabled(false);
        homeMenuView.setIcon(R.drawable.ic_home_gray);
        homeMenuView.setEnabled(false);
    }

    /********************************* local Audio file playing *********************************/
    public String getTheSoundFleNameString(int tCode, int bCode, int cCode) {

        // Joins c, the testament, the book and the chapter with underscores and no padding; (1,
        // 12, 3) gives c1_12_3. Callers pass the 1-based book and chapter and add .mp3 themselves.
        return "c" + tCode + "_" + bCode+ "_" + cCode;
    }
    /**
     * Builds the same name and looks it up as a raw resource in this package. getIdentifier
     * returns 0 when no such resource exists.
     */
    public int getTheSoundFleName(int tCode, int bCode, int cCode) {

        String soundFileName = "c" + tCode + "_" + bCode+ "_" + cCode;

        return getApplicationContext().getResources().getIdentifier(soundFileName, "raw", getApplicationContext().getPackageName());
    }
    /**
     * True exactly when dir/fileName exists, whether as a file or as a directory.
     */
    public boolean checkIfFileAlreadyDownloaded(File dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return false;
        }
        else {
            return true;
        }
    }
    /**
     * Loading about:blank empties the page. This is done whenever the view leaves a chapter, so an
     * old chapter is not shown behind other screens.
     */
    public void clearWebViewContent(){
        myWebView.loadUrl("about:blank");
    }

    /**
     * When the search field is open (toggleSearch == 1) this focuses it and toggles the soft
     * keyboard. Otherwise it hides the keyboard.
     */
    public void showOrHideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (toggleSearch == 1) {
            searchInput.requestFocus();
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }
    /********************************* Download and play from support manager *********************************/
    public void startPlayingOnline(final String mp3File) {
        // A stream that is still active is released before the new one starts.
        if(isPLAYING) {
            stopPlayingOnline();
        }
        if (!isPLAYING) {
            // Set before preparation, so a later call releases this stream first.
            isPLAYING = true;
            // The stream URL is myURL followed by the name and .mp3. The same URL is handed to
            // beginDownload once buffering reaches 100%.
            final String thisPath = myURL + mp3File + ".mp3";
            waitingCount = 0;
            // The dialog is cancelable, so the user can dismiss the wait while the stream keeps
            // preparing.
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.setTitle("Loading Sound File");
            progressDialog.show();

            // A fresh player and ticker are made for each stream. The ticker runs on its own
            // thread and is stopped by onPrepared, onCompletion or stopPlayingOnline.
            mpOnline = new MediaPlayer();
            observer = new MediaObserver();

            // This thread updates the waiting message in background
            new Thread(observer).start();

            try {
                mpOnline.setDataSource(thisPath);
                // prepareAsync returns at once, and onPrepared below starts playback. An
                // IOException from setDataSource is only printed.
                mpOnline.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mpOnline.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false lets MediaPlayer call the completion listener after an
                    // error, so the completion cleanup below also runs when the stream fails.
                    return false;
                }
            });
            // Starts playback, stops the ticker, closes the dialog and replaces the download group
            // with the after-download controls in their playing state, then starts the progress
            // checker.
            mpOnline.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    observer.stop();
                    progressDialog.cancel();

                    groupButtonDownload.setVisibility(View.GONE);
                    groupButtonPlayAfterDownload.setVisibility(View.VISIBLE);
                    groupButtonConnect.setVisibility(View.GONE);

                    playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_gray);
                    playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_green);
                    playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_red);
                    playOnButtonAfterDownload.setEnabled(false);
                    playPauseButtonAfterDownload.setEnabled(true);
                    playOffButtonAfterDownload.setEnabled(true);

                    seekBarDownloadPlay.setEnabled(true);
                    startRepeatingTask();
                }
            });

            mpOnline.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // At 100% the whole file has buffered. The dialog is closed, and a separate
                    // DownloadManager request saves the same URL as name.mp3 in SDCardRootDir,
                    // where changeAudioFile later finds it.
                    if (percent == 100) {
                        progressDialog.cancel();
                        String file = mp3File + ".mp3";

                        beginDownload(SDCardRootDir, thisPath, file);
                    }
                }
            });
            // reset() returns the player to its idle state, and isPLAYING becomes false before
            // changeAudioFile runs. changeAudioFile therefore leaves mpOnline alone and chooses
            // the button groups again.
            mpOnline.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    observer.stop();
                    mpOnline.stop();
                    mpOnline.reset();
                    isPLAYING = false;
                    downloadButtonOnline.setBackgroundResource(R.drawable.ic_download_online);
                    downloadButtonOnline.setEnabled(true);
                    playOffButtonAfterDownload.setEnabled(false);
                    changeAudioFile();
                    stopRepeatingTask();
                }
            });
        }
    }
    /**
     * Does nothing unless a stream is active. Otherwise it releases mpOnline, sets it to null and
     * clears isPLAYING, so later isPLAYING checks keep callers away from the null field.
     */
    private void stopPlayingOnline() {
        if(isPLAYING) {
            mpOnline.release();
            mpOnline     = null;
            isPLAYING              = false;
            // A stream released while it was still preparing stops its waiting ticker too.
            observer.stop();
        }
    }

    /**************************************  Call for connection status ********************************************/
    public static boolean haveNetworkConnectionOld(Context context) {
        // Static check over all networks that returns true as soon as one is CONNECTED. It returns
        // false when the array is null or has no connected entry.
        ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null)
            for (int i = 0; i<netInfo.length; i++)
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
        return false;
    }
    /**
     * Looks only at the active network and returns true when its type is Wi-Fi or mobile. No
     * active network, or any other type, gives false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                haveConnectedWifi = true;
            else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
    /**
     * The dialog is not cancelable, so only the OK button closes it. Title, text and button label
     * come from the A-suffixed strings.
     */
    public void showToNetworkToConnect() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.alert_dialog_custom, null);

        TextView content = alertLayout.findViewById(R.id.dilag_content);
        content.setText(DummyContent.internet_errorA);

        alertDialog.setTitle(DummyContent.conect_ttlA);

        String okLabel     = DummyContent.label_okA;

        alertDialog.setIcon(R.drawable.holly_book);
        alertDialog.setView(alertLayout);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**************************** Download file from server  *****************************************/
    public static File createFolders() {
        // Returns Music/BibleSound, creating it when missing. When the music directory is null or
        // mkdirs fails, it returns the external storage root instead.
        File mediaFile = null;
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC);
        if (mediaStorageDir == null) return Environment.getExternalStorageDirectory();

        // Create the storage directory if it does not exist
        File appFolder = new File(mediaStorageDir, "/BibleSound");
        if (appFolder.exists()) {
            mediaFile = appFolder;
        }else {
            if (appFolder.isFile()) appFolder.delete();
            if (appFolder.mkdirs()) {
                mediaFile = appFolder;
            } else {
                mediaFile = Environment.getExternalStorageDirectory();
            }
        }
        return mediaFile;
    }
    private void beginDownload(File fileDir, String url, String fileName){

        // The destination is fileDir/fileName, so a finished download lands where
        // checkIfFileAlreadyDownloaded looks for it. The request allows metered and roaming
        // networks, does not require charging, and shows a notification while it runs.
        File file=new File(fileDir, fileName);
        /*Create a DownloadManager.Request with all the information necessary to start the download*/
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url))
                .setTitle("Dummy File")// Title of the Download Notification
                .setDescription("Downloading")// Description of the Download Notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)// Visibility of the download Notification
                .setDestinationUri(Uri.fromFile(file))// Uri of the destination file
                .setRequiresCharging(false)// Set if charging is required to begin the download
                .setAllowedOverMetered(true)// Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true);// Set if download is allowed on roaming network
        DownloadManager downloadManager= (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadID = downloadManager.enqueue(request);// enqueue puts the download request in the queue.
    }

    /**************************** Merging two array in to one (concatTwoArrays) ****************************/
    private String[] concatTwoArrays(String[] aStrings, String[] bStrings) {

        // The result holds aStrings followed by bStrings. With 39 and 27 names, the length is 66
        // and index 39 is the first name from bStrings, which matches the id > 39 split in
        // createTableChapter.
        int aLen = aStrings.length;
        int bLen = bStrings.length;
        Log.e("Bible Check Output", "aLen="+aStrings);

        String[] result = new String[aLen + bLen];
        //concatenating aStrings and bStrings into result:
        System.arraycopy(aStrings, 0, result, 0, aLen);
        System.arraycopy(bStrings, 0, result, aLen, bLen);

        return result;
    }

    /**************************** Create the chapter table  ****************************/
    public void createTableChapter(int id, String title) {

        // Fills tableChpater with one tappable cell per chapter, eight to a row, for the book
        // whose 1-based dashboard id is given. It also sets testamentCodeSelected and selectedBook
        // from that id.
        titleOfWholeChapter.setText(title);

        tableChpater.setShrinkAllColumns(true);
        tableChpater.setStretchAllColumns(true);
        tableChpater.removeAllViews();

        int aChapter;
        int colorCatch = 0;
        int internalId = 0;
        int bookIndex;
        String fileNm;
        // ids above 39 belong to the new testament
        if (id > 39) {
            // Worked ids: id 40 gives bookIndex 0 in filesNew, and id 39 gives bookIndex 38 in
            // filesOld.
            bookIndex = id - 1 - 39;
            aChapter = Integer.parseInt(filesNew[bookIndex][1]);
            fileNm = filesNew[bookIndex][0];
            testamentCodeSelected  = 2;
        } else {
            bookIndex = id - 1;
            aChapter = Integer.parseInt(filesOld[bookIndex][1]);
            fileNm = filesOld[bookIndex][0];
            testamentCodeSelected  = 1;
        }
        selectedBook  = bookIndex;

        // The table gets aChapter / 8 + 1 rows. For 50 chapters that is 7 rows: six full rows and
        // one with 2 cells. A multiple of 8 such as 16 gives 3 rows with no cells in the last,
        // because the inner loop breaks on its first slot.
        int tRow = (aChapter/8) +1;
        int chapterCount = 0;
        for (int i = 0; i<tRow; i++) {
            TableRow thisTabRow = new TableRow(this);
            for (int r = 0; r<8; r++) {
                TextView text = new TextView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout layout = new RelativeLayout(this);

                text.setTextColor(Color.BLUE);
                text.setTextSize(20);
                text.setGravity(Gravity.CENTER);
                // The cell text and both view ids are the 1-based chapter number, which the click
                // handler reads back with getId().
                text.setText(String.valueOf(internalId + 1));
                text.setId(internalId + 1);
                layout.setId(internalId + 1);
                layout.setGravity(Gravity.CENTER);
                layout.setClickable(true);
                // Colors cycle green, yellow, red across all cells without restarting per row, so
                // cell k gets color k mod 3. With eight columns, the second row starts at cell 8,
                // which is red.
                if (colorCatch == 0) {
                    layout.setBackgroundColor(getColor(R.color.green_t));
                    colorCatch = 1;
                } else if (colorCatch == 1){
                    layout.setBackgroundColor(getColor(R.color.yellow_t));
                    colorCatch = 2;
                } else {
                    layout.setBackgroundColor(getColor(R.color.red_t));
                    colorCatch = 0;
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is the 1-based chapter. The spinner is then set to chapterNumber
                        // - 1, its 0-based position.
                        int  chapterNumber = view.getId();
                        selectedChapter = chapterNumber;
                        homeLayout.setVisibility(View.VISIBLE);
                        dashboardLayout.setVisibility(View.GONE);
                        dashboardForOneBookLayout.setVisibility(View.GONE);
                        selectorLayout.setVisibility(View.GONE);

                        booksLayout.setVisibility(View.VISIBLE);
                        chapterLayout.setVisibility(View.GONE);

                        groupButtonLocal.setVisibility(View.GONE);
                        groupButtonDownload.setVisibility(View.GONE);
                        groupButtonPlayAfterDownload.setVisibility(View.GONE);
                        groupButtonConnect.setVisibility(View.GONE);

                        myWebView.clearMatches();
                        if (testamentCodeSelected  == 1) {
                            // bookIndex is captured from the enclosing call, so every cell opens
                            // the book the table was built for.
                            textViewTitle.setText(bookNameOld[bookIndex]);
                            myWebView.loadDataWithBaseURL(rootFilesOld, filesOld[bookIndex][0], "text/html", "utf-8", null);
                            addItemsOnSpinner(Integer.parseInt(filesOld[bookIndex][1]));
                            spino.setSelection(chapterNumber - 1);
                            myToolbar.setTitle(bookNameOld[bookIndex]);
                        } else if (testamentCodeSelected  == 2) {
                            textViewTitle.setText(bookNameNew[bookIndex]);
                            myWebView.loadDataWithBaseURL(rootFilesNew, filesNew[bookIndex][0], "text/html", "utf-8", null);
                            addItemsOnSpinner(Integer.parseInt(filesNew[bookIndex][1]));
                            spino.setSelection(chapterNumber - 1);
                            myToolbar.setTitle(bookNameNew[bookIndex]);
                        }

                        if (myWebView.isShown()) {
                            searchMenuItem.setIcon(R.drawable.ic_search);
                            searchMenuItem.setEnabled(true);
                        } else {
                            searchMenuItem.setIcon(R.drawable.ic_search_gray);
                            searchMenuItem.setEnabled(false);
                        }
                    }
                });

                // Cells are added only while chapters remain, each 400 by 220 pixels. The first
                // empty slot ends the row early.
                if (chapterCount < aChapter) {
                    layout.addView(text, params1);
                    thisTabRow.addView(layout, 400, 220);
                    chapterCount++;
                    internalId++;
                } else {
                    break;
                }
            }
            tableChpater.addView(thisTabRow);
        }
    }

    /**************************** Create the dashboard table  ****************************/
    public void createTableDashboard() {
        // Builds a four-column table of every name in theWholeBook, with each cell showing a faded
        // book icon above the name. Tapping a cell opens that book's chapter table.
        tableDashboard.setShrinkAllColumns(true);
        tableDashboard.setStretchAllColumns(true);
        tableDashboard.removeAllViews();

        int bookCount = theWholeBook.length;
        int colorCatch = 0;
        int internalId = 0;
        // 66 names give 17 rows: sixteen full rows hold 64 names and the last row holds 2.
        int tRow = (bookCount/4) +1;
        int cellCount = 0;
        for (int i = 0; i<tRow; i++) {
            TableRow thisTabRow = new TableRow(this);
            for (int r = 0; r<4; r++) {
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams imageViewParams1 = new RelativeLayout.LayoutParams(120,120);
                TextView text = new TextView(this);
                ImageView imageView = new ImageView(this);
                // Integer alpha on a 0 to 255 scale, so the icon is drawn at about half opacity.
                imageView.setAlpha(127);
                RelativeLayout layout = new RelativeLayout(this);
                imageView.setId(internalId + 1);
                layout.setId(internalId + 1);

                imageView.setImageResource(R.drawable.holly_book);
                // The name sits below the icon because params1 is placed BELOW the view whose id
                // equals the cell number.
                params1.addRule(RelativeLayout.BELOW, imageView.getId());
                imageViewParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layout.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLUE);
                text.setTypeface(text.getTypeface(), android.graphics.Typeface.BOLD);
                text.setTextSize(10);
                layout.setClickable(true);
                text.setGravity(Gravity.CENTER_HORIZONTAL);

                if (colorCatch == 0) {
                    layout.setBackgroundColor(getColor(R.color.green_t));
                    colorCatch = 1;
                } else if (colorCatch == 1){
                    layout.setBackgroundColor(getColor(R.color.yellow_t));
                    colorCatch = 2;
                } else {
                    layout.setBackgroundColor(getColor(R.color.red_t));
                    colorCatch = 0;
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeLayout.setVisibility(View.GONE);
                        dashboardLayout.setVisibility(View.GONE);
                        dashboardForOneBookLayout.setVisibility(View.VISIBLE);
                        selectorLayout.setVisibility(View.GONE);

                        // A value of 0 makes backSpace return to this one-book table rather than
                        // to the grid.
                        bookOpenedFromGrid  = 0;
                        int iD = view.getId();
                        // The id is 1-based, so the title comes from theWholeBook[iD - 1]. Id 40
                        // shows index 39, the first new testament name when the old list has 39
                        // entries.
                        createTableChapter(iD, theWholeBook[iD -1]);
                    }
                });

                if (cellCount < bookCount) {
                    // cellCount indexes theWholeBook in the same order as the ids.
                    text.setText(theWholeBook[cellCount]);
                    layout.addView(imageView, imageViewParams1);
                    layout.addView(text, params1);
                    thisTabRow.addView(layout, 400, 220);
                    cellCount++;
                    internalId++;
                } else {
                    break;
                }
            }
            tableDashboard.addView(thisTabRow);
        }
    }

    /**************************** Creating the About and Help menu ****************************/
    public void showAbout() {

        String url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The link is appended as an anchor after the about text read from JSON, and the whole
        // message is rendered with Html.fromHtml.
        String s = "<br><a href='" + url + "'> " + DummyContent.fmIE + "</a>";
        builder.setTitle(DummyContent.app_name1);
        builder.setMessage(Html.fromHtml(DummyContent.content_aboutA + s));

        // Set up the buttons
        builder.setPositiveButton(DummyContent.label_okA, null);
        builder.setIcon(R.mipmap.ic_launcher);

        final AlertDialog d = builder.create();
        d.show();

        // The message view exists only once the dialog is shown, so the link handling is attached
        // after show(). LinkMovementMethod makes the anchor respond to taps.
        TextView tv = d.findViewById(android.R.id.message);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**************************** Audio play and progress bar ****************************/

    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {

                // Converts the position to a percentage plus one: 30000 ms into a 120000 ms track
                // gives 25 + 1 = 26. If the player is not playing or has no duration, 0 is
                // written.
                if (typeOfPlay == 0) {
                    int mediaPos = 0;

                    // The duration check keeps the division from running with a zero divisor.
                    if (myPlay.isPlaying() && myPlay.getDuration() > 0) {
                        mediaPos = myPlay.getCurrentPosition();
                        mediaPos = (mediaPos * 100 / myPlay.getDuration()) + 1;
                    }
                    soundPostion = mediaPos;
                    seekBarLocalPlay.setProgress(mediaPos);
                } else if (typeOfPlay == 1) {
                    int mediaPos = 0;
                    // isPLAYING is tested first, so mpOnline is not touched after
                    // stopPlayingOnline has set it to null.
                    if (isPLAYING && mpOnline.getDuration() > 0) {
                        mediaPos = mpOnline.getCurrentPosition();
                        mediaPos = (mediaPos * 100 / mpOnline.getDuration()) + 1;
                    }
                    soundPostion = mediaPos;
                    seekBarDownloadPlay.setProgress(mediaPos);
                }

                // Playback counts as finished when the percentage reaches 100 and at least one of
                // the two players is not playing; 119000 of 120000 ms gives 99 + 1 = 100. A player
                // that is still playing is paused and rewound, and only the controls of the
                // current typeOfPlay are reset.
                if ((soundPostion >=100 && !myPlay.isPlaying()) || (soundPostion >=100 && !(isPLAYING && mpOnline.isPlaying()))){
                    if (myPlay.isPlaying()) {
                        myPlay.pause();
                        myPlay.seekTo(0);
                    }

                    if (isPLAYING && mpOnline.isPlaying()) {
                        mpOnline.pause();
                        mpOnline.seekTo(0);
                    }
                    soundPostion = 0;

                    if (typeOfPlay == 0) {
                        seekBarLocalPlay.setProgress(0);
                        seekBarLocalPlay.setEnabled(false);

                        playOnButton.setEnabled(true);
                        playOnButton.setBackgroundResource(R.drawable.ic_play_green);
                        playOffButton.setEnabled(false);
                        playOffButton.setBackgroundResource(R.drawable.ic_stop_gray);
                        playPauseButton.setEnabled(false);
                        playPauseButton.setBackgroundResource(R.drawable.ic_pause_gray);
                    } else if (typeOfPlay == 1) {
                        seekBarDownloadPlay.setProgress(0);
                        seekBarDownloadPlay.setEnabled(false);

                        playOnButtonAfterDownload.setEnabled(true);
                        playOnButtonAfterDownload.setBackgroundResource(R.drawable.ic_play_green);
                        playOffButtonAfterDownload.setEnabled(false);
                        playOffButtonAfterDownload.setBackgroundResource(R.drawable.ic_stop_gray);
                        playPauseButtonAfterDownload.setEnabled(false);
                        playPauseButtonAfterDownload.setBackgroundResource(R.drawable.ic_pause_gray);
                    }
                    stopRepeatingTask(); //Stop progress bar

                }
            } finally {
                // In a finally block, so the running checker is posted again every mInterval ms
                // whatever the body did, including after an exception. Runs already posted are
                // removed first, so only one chain goes on however often it was started.
                if (isCheckerRunning) {
                    audioProgressHandler.removeCallbacks(mStatusChecker);
                    audioProgressHandler.postDelayed(mStatusChecker, mInterval);
                }
            }
        }
    };

    /**
     * Runs the first check synchronously on the caller's thread. Every later run is posted through
     * audioProgressHandler.
     */
    void startRepeatingTask() {
        // The flag is set before the first run, so that run's finally block posts the next check.
        isCheckerRunning = true;
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes already-posted runs, and a run that is executing no longer reposts itself.
        isCheckerRunning = false;
        audioProgressHandler.removeCallbacks(mStatusChecker);
    }

    void pauseRepeatingTask() {
        // Posts one more check after 100 ms rather than removing callbacks, so the checker keeps
        // rescheduling itself while playback is paused; that run joins the one chain.
        audioProgressHandler.postDelayed(mStatusChecker, 100);
    }

    /**
     * Background ticker that refreshes the loading dialog's message twice a second until stop() is
     * called. The AtomicBoolean makes a stop() issued on the UI thread visible to the ticker's
     * thread.
     */
    private class MediaObserver implements Runnable {
        private AtomicBoolean stop = new AtomicBoolean(false);

        public void stop() { stop.set(true); }

        @Override
        public void run() {
            while (!stop.get()) {
                // waitingCount is a counter, not download progress. It rises by 1 every 500 ms and
                // wraps from 101 back to 1.
                // The dialog's views may only be changed on the UI thread.
                final String message = " Waiting to Prepare file ... "+ waitingCount +"%";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage(message);
                    }
                });
                waitingCount++;

                if (waitingCount > 100) {
                    waitingCount = 1;
                }
                try
                {
                    // Interrupts during the sleep are ignored; only the stop flag ends the loop.
                    Thread.sleep(500);
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

    /**************************** Reading text from a JSON file ****************************/

    private String loadJSONFromAsset(String jsonFile) {
        // Reads the whole asset in one read sized by available() and decodes it as UTF-8. On an
        // IOException it prints the trace and returns null.
        String json = null;
        try {
            InputStream is = getResources().getAssets().open(jsonFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Returns the name field of each object in the named array, in order, in an array of exactly
     * size slots. Fewer objects leave null slots at the end, and a JSONException stops the filling
     * and returns what was read so far.
     */
    private String[] readTheVariableAnsAssign(String jSON, String objectTitle, int size) {

        String[] result = new String[size];
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(jSON));

            JSONArray m_jArry = obj.getJSONArray(objectTitle);

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                result[i] = jo_inside.getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Assigns DummyContent strings by array position, 0 through 17, so the order in the JSON
     * decides which string each entry becomes. Entries past 17 are ignored, and a JSONException
     * stops the assignment at that point.
     */
    private void readOtherVariableAnsAssign(String jSON, String objectTitle) {

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(jSON));

            JSONArray m_jArry = obj.getJSONArray(objectTitle);

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                if (i == 0 ) {
                    DummyContent.app_name1 = jo_inside.getString("name");
                } else if( i == 1 ) {
                    DummyContent.title_exitA = jo_inside.getString("name");
                } else if( i == 2 ) {
                    DummyContent.title_aboutA = jo_inside.getString("name");
                } else if( i == 3 ) {
                    DummyContent.language_selectA = jo_inside.getString("name");
                } else if( i == 4 ) {
                    DummyContent.language_Amharic = jo_inside.getString("name");
                } else if( i == 5 ) {
                    DummyContent.old_testamentA = jo_inside.getString("name");
                } else if( i == 6 ) {
                    DummyContent.new_testamentA = jo_inside.getString("name");
                } else if( i == 7 ) {
                    DummyContent.search_hintA = jo_inside.getString("name");
                } else if( i == 8 ) {
                    DummyContent.select_1_bookA = jo_inside.getString("name");
                } else if( i == 9 ) {
                    DummyContent.merafeA = jo_inside.getString("name");
                } else if( i == 10 ) {
                    DummyContent.content_aboutA = jo_inside.getString("name");
                } else if( i == 11 ) {
                    DummyContent.label_okA = jo_inside.getString("name");
                } else if( i == 12 ) {
                    DummyContent.internet_errorA = jo_inside.getString("name");
                } else if( i == 13 ) {
                    DummyContent.conect_ttlA = jo_inside.getString("name");
                } else if( i == 14 ) {
                    DummyContent.title_homeA = jo_inside.getString("name");
                } else if( i == 15 ) {
                    DummyContent.title_dashboardA = jo_inside.getString("name");
                } else if( i == 16 ) {
                    DummyContent.title_searchA = jo_inside.getString("name");
                }else if( i == 17 ) {
                    DummyContent.fmIE = jo_inside.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
