/*
 * Shows one saved score record: it reads the row id from the launching intent, loads that row
 * through ScoreOpration.getScoreById, and fills two sets of TextViews, one with the stored strings
 * as read and one with the same counts written in Arabic-Indic or Western digits according to the
 * "toasty" preference. The delete button removes the row and moves on to FirstActivity. The share
 * button renders the llayout view to a JPEG and offers it through a share chooser. After onCreate
 * returns, a banner ad is built in ad_view_container, and adView is then paused, resumed and
 * destroyed along with the activity lifecycle.
 */
package com.branelix.MathBrain.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.branelix.AdmobApplication;
import com.branelix.MathBrain.model.Fields;
import com.branelix.MathBrain.model.ScoreOpration;
import com.branelix.multiplicationtable_ar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScoreDetails extends AppCompatActivity {
    /**
     * Read from the default preference "toasty": 0 selects Arabic-Indic digits and 1 selects
     * Western digits. Any other value keeps the Arabic-Indic text set unconditionally in onCreate.
     */
    int digitMode;
    private FrameLayout adContainerView;
    SharedPreferences shared;
    AdmobApplication admobApplication;
    LinearLayout banner_container;
    /**
     * Row id of the displayed score. The delete listener reads this field when clicked, so it must
     * be set before the button is usable.
     */
    private int _score_id = 0;
    private LinearLayout llayout;
    /**
     * Stays null until showAdsCount runs, which is why every lifecycle method checks it before
     * use.
     */
    private AdView adView;

    public final Locale LOCALEAr = new Locale("ar");
    public final NumberFormat NUMFORMAr = NumberFormat.getInstance(LOCALEAr);
    public final Locale LOCALEEn = new Locale("en");
    public final NumberFormat NUMFORMEn = NumberFormat.getInstance(LOCALEEn);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_details);
        shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        digitMode = shared.getInt("toasty", 0);
        llayout = findViewById(R.id.llayout);
        TextView tvOperation = findViewById(R.id.tvOperation);
        TextView tvLevel = findViewById(R.id.tvLevel);
        TextView tvrightQue1 = findViewById(R.id.tvrightQue1);
        TextView tvWrongQue1 = findViewById(R.id.tvWrongQue1);
        TextView tvSkippedque1 = findViewById(R.id.tvSkippedque1);
        TextView tvQueScore1 = findViewById(R.id.tvQueScore1);
        TextView tvrightQue = findViewById(R.id.tvrightQue);
        TextView tvWrongQue = findViewById(R.id.tvWrongQue);
        TextView tvSkippedque = findViewById(R.id.tvSkippedque);
        TextView tvQueScore = findViewById(R.id.tvQueScore);
        Button btnDelete = findViewById(R.id.btnDelete);
        Button btnShare = findViewById(R.id.btnShare);


        _score_id = 0;
        Intent intent = getIntent();
        // An absent extra gives 0. AUTOINCREMENT ids start at 1, so 0 matches no row and
        // getScoreById returns an empty Fields.
        _score_id = intent.getIntExtra("score_Id", 0);
        ScoreOpration _operation = new ScoreOpration(this);

        Fields fields = _operation.getScoreById(_score_id);

        tvOperation.setText(fields.operation);
        tvLevel.setText(fields.level);
        // The views ending in 1 keep the stored strings unchanged. Their unsuffixed partners below
        // are derived from their text, so these must be filled first.
        tvrightQue1.setText(fields.rQuestions);
        tvWrongQue1.setText(fields.wQuestions);
        tvSkippedque1.setText(fields.sQuestions);
        tvQueScore1.setText(fields.TotalScore);

        // نحط اللي يظهر على الشاشة نفسه قيم منعربة فقط
        tvQueScore.setText(convertToArabic(tvQueScore1.getText()));
        tvrightQue.setText(convertToArabic(tvrightQue1.getText()));
        tvWrongQue.setText(convertToArabic(tvWrongQue1.getText()));
        tvSkippedque.setText(convertToArabic(tvSkippedque1.getText()));

        // This overrides the unconditional Arabic-Indic pass above when digitMode is 1.
        if (digitMode == 0) {
            tvQueScore.setText(convertToArabic(tvQueScore1.getText()));
            tvrightQue.setText(convertToArabic(tvrightQue1.getText()));
            tvWrongQue.setText(convertToArabic(tvWrongQue1.getText()));
            tvSkippedque.setText(convertToArabic(tvSkippedque1.getText()));
        } else if (digitMode == 1) {

            tvQueScore.setText(convertToEnglis(tvQueScore1.getText()));
            tvrightQue.setText(convertToEnglis(tvrightQue1.getText()));
            tvWrongQue.setText(convertToEnglis(tvWrongQue1.getText()));
            tvSkippedque.setText(convertToEnglis(tvSkippedque1.getText()));
        }
        // Deletes by _score_id and shows a toast. If the framework fragment back stack is empty,
        // it opens FirstActivity and finishes this screen. Otherwise it stays on a screen whose
        // row is gone.
        btnDelete.setOnClickListener(view -> {
            ScoreOpration _operation1 = new ScoreOpration(getApplicationContext());
            _operation1.delete(_score_id);
            Toast.makeText(getApplicationContext(), getString(R.string.dele), Toast.LENGTH_SHORT).show();
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                Intent intent1 = new Intent(this, FirstActivity.class);
                startActivity(intent1);
                finish();
            }

        });
        // The whole llayout, not just the score views, is what gets captured and shared.
        btnShare.setOnClickListener(view -> {
            shareVia(llayout);
        });


        // The completion listener is empty, and the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adContainerView = findViewById(R.id.ad_view_container);


        // post queues showAdsCount on the UI thread to run after onCreate returns, once the
        // container is attached. getAdSize and the container need the window in place.
        adContainerView.post(() -> showAdsCount());
    }


    /**
     * Renders the view to a JPEG in public Pictures/Mathzee and returns its path, or null if the
     * directory or file could not be written.
     */
    String getSaveImageFilePath(View Myview) {
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Mathzee");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Failure is only logged. The write below then throws inside its own try, which
                // returns null.
                Log.d("Mathzee", "Failed to create directory");
            }
        }
        // The name resolves only to the second, so two shares within the same second give the same
        // IMG_yyyyMMdd_HHmmss.jpg name, and FileOutputStream overwrites the earlier file.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String myfilepath = file.getPath() + File.separator + "IMG_" + date + ".jpg";


        // The drawing cache captures the view as currently drawn. createBitmap copies it so the
        // cache can be released below without losing the image.
        Myview.setDrawingCacheEnabled(true);
        Myview.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(Myview.getDrawingCache());

        // The longer side is scaled to 1080 px and the aspect ratio is kept. Example: a 1440x900
        // view has ratio 1.6, so the result is 1080x675.
        int bWidth = 1080;
        Bitmap resizeBitmap = bitmap;
        if (resizeBitmap.getWidth() > resizeBitmap.getHeight()) {
            float ratio = (float) resizeBitmap.getWidth() / (float) resizeBitmap.getHeight();
            int dHeight = (int) Math.abs(bWidth / ratio);
            resizeBitmap = Bitmap.createScaledBitmap(bitmap, bWidth, dHeight, true);
        } else {
            // A portrait or square view lands here. Example: 720x1280 gives ratio 0.5625, so the
            // width is (int) 607.5 = 607 and the bitmap is 607x1080. A square view becomes
            // 1080x1080.
            float ratio = (float) resizeBitmap.getWidth() / (float) resizeBitmap.getHeight();
            int dWidth = (int) Math.abs(bWidth * ratio);
            resizeBitmap = Bitmap.createScaledBitmap(bitmap, dWidth, bWidth, true);
        }

        Myview.setDrawingCacheEnabled(false);
        Myview.destroyDrawingCache();

        try {
            File resImage = new File(myfilepath);
            OutputStream fout = new FileOutputStream(resImage);
            // JPEG at quality 100. Any exception from opening, writing or closing the file makes
            // the method return null, and shareVia treats null as "nothing to share".
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return myfilepath;
    }


    /**
     * The file is written synchronously on the UI thread before the chooser opens, and is sent as
     * a content URI from the app's FileProvider. Nothing is shared if it could not be written.
     */
    private void shareVia(View fllayout) {
        String path = getSaveImageFilePath(fllayout);
        if (path == null) {
            return;
        }
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException if the file lies outside the roots configured for that
        // provider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        // Without this flag, the app chosen in the chooser could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (ActivityNotFoundException e) {
            // No app can handle the share intent; ignore.
        }
    }

    /**
     * value + "" turns the CharSequence into a String, so null becomes "null". Each Western digit
     * is replaced by its Arabic-Indic form and every other character is kept. Example: "105"
     * becomes "١٠٥".
     */
    public String convertToArabic(CharSequence value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;
    }

    /**
     * This is the inverse of convertToArabic. Text already in Western digits comes back unchanged,
     * so either conversion can be applied to the stored strings whatever digits they use.
     */
    public String convertToEnglis(CharSequence value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1").replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4").replaceAll("٥", "5").replaceAll("٦", "6").replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9").replaceAll("٠", "0");
        return newValue;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. SavedName is then started explicitly instead of returning
        // to whatever screen launched this one.
        super.onBackPressed();
        Intent intent = new Intent(ScoreDetails.this, SavedName.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * In-memory copy of the "count_key" preference. It starts at 0 and serves as the default when
     * the key is absent.
     */
    int countt;

    private void showAdsCount() {
        // getPreferences is private to this activity class, so the count tracks only ScoreDetails
        // launches. apply writes asynchronously, but the in-memory preferences update at once, so
        // the read on the next line sees the new value.
        getPreferences(MODE_PRIVATE).edit().putInt("count_key", getPreferences(MODE_PRIVATE).getInt("count_key", countt) + 1).apply();
        countt = getPreferences(MODE_PRIVATE).getInt("count_key", countt);
        // The first launch stores 0+1 = 1, which is odd, so the second ad unit is used. The second
        // launch stores 2, which is even, so the first unit is used, and so on alternately.
        if (countt % 2 == 0) {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            // Clearing the container first keeps exactly one AdView in it, even if this method
            // runs again.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density gives the width in dp. Example: 1080 px at density 2.75 gives
        // 392.7, truncated to 392, and that is passed to the anchored adaptive banner size for the
        // current orientation.
        int adWidth = (int) ((widthPixels) / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
