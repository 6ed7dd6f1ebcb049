package com.evvito.horse_mods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    private AdView bannerAdView;
    private Intent siguiente;
    private InterstitialAd anuncio;
    private boolean entrará_a_los_mods_después_del_anuncio;
    private ProgressBar barra_de_progreso_actual;
    private int progress = 0;
    private TextView Progreso;
    private Button entrar_a_los_mods;
    private TextView Modo_de_usuario;
    private Handler handler = new Handler();
    String id_de_imagen;
    private boolean hubo_consentimiento_de_anuncios;
    private ConsentForm formulario_de_consentimiento;
    private static final String personalizedAdsKey = "jbq2livv";
    public static final String prefsName = "L0rm99ynkbqd";
    String prefijo_de_imagen = "1";
    /**
     * An interstitial is requested only while none is held; showing one clears the field, so
     * coming back to this screen loads a fresh one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (anuncio== null) {
            remover_el_anuncio();
        }
    }
    /**
     * Builds and loads the interstitial, then always requests the banner, whether the interstitial
     * loads or fails.
     */
    private void remover_el_anuncio() {
        AdRequest.Builder consentir_personalización_de_anuncios = new AdRequest.Builder();
        // With no personalized-ad consent, the "npa" extra set to "1" asks for non-personalized
        // ads only.
        if (!hubo_consentimiento_de_anuncios) {
            // Request non-personalized ads
            Bundle prioridad_en_la_carga = new Bundle();
            prioridad_en_la_carga.putString("npa", "1");
            consentir_personalización_de_anuncios.addNetworkExtrasBundle(AdMobAdapter.class, prioridad_en_la_carga);

        }
        AdRequest solicitud = consentir_personalización_de_anuncios.build();
        InterstitialAd.load(this, getString(R.string.Yso7jwhbq), solicitud, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                anuncio = null;
                cargar_el_anuncio_banner();
            }
            @Override
            public void onAdLoaded(InterstitialAd anuncio_nuevo) {
                anuncio = anuncio_nuevo;
                anuncio.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() { proceder_después_del_anuncio();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        anuncio = null;
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError anuncioComandadoAretirarseDePantalla) {
                        anuncio = null;
                        proceder_después_del_anuncio();
                    }
                });
                cargar_el_anuncio_banner();
            }
        });
    }
    private void cargar_el_anuncio_banner() {
        AdRequest.Builder consentir_personalización_de_anuncios = new AdRequest.Builder();
        if(!hubo_consentimiento_de_anuncios) {
            // Request non-personalized ads
            Bundle prioridad_en_la_carga = new Bundle();
            prioridad_en_la_carga.putString("npa", "1");
            consentir_personalización_de_anuncios.addNetworkExtrasBundle(AdMobAdapter.class, prioridad_en_la_carga);
        }
        AdRequest solicitud = consentir_personalización_de_anuncios.build();
        bannerAdView.loadAd(solicitud);
        // The banner stays hidden unless an ad actually loads.
        bannerAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError e) {
                                bannerAdView.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdLoaded() {
                                bannerAdView.setVisibility(View.VISIBLE);
                            }
                        }
        );
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.zizaasdyv5mx, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem option) {
        switch (option.getItemId()) {
            case R.id.Fuvtr5w:
                Uri url_del_canal_de_twtich = Uri.parse(getString(R.string.u5yp8hzruuz));
                // Launch failures, such as no app to open the link, are ignored so the menu never
                // crashes the screen.
                try {
                    Intent intent_lanzado = new Intent(Intent.ACTION_VIEW, url_del_canal_de_twtich);
                    startActivity(intent_lanzado);
                }
                catch (Exception e) {}
                break;
            case R.id.kjiuuqp:
                Uri url_de_la_política_de_privacidad = Uri.parse(getString(R.string.xa8rbf0i));
                try {
                    Intent intent_lanzado  = new Intent(Intent.ACTION_VIEW, url_de_la_política_de_privacidad);
                    startActivity(intent_lanzado);
                }
                catch (Exception e) {};
                break;
            case R.id.Hiftlh3sblnhagq:
                try {
                    consentir_con_los_anuncios_personalizados();
                }
                catch (Exception e) { }
                break;
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }
    /**
     * Hides the banner, then shows the interstitial if one is ready. Dismissal, a failed show, or
     * no ad at all leads to proceder_después_del_anuncio().
     */
    private void cargar_el_anuncio_después_de_un_click()  {
        bannerAdView.setVisibility(View.GONE);
        if (anuncio != null) {
            anuncio.show(this);
        }
        else {
            proceder_después_del_anuncio();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yzr5bpj);
        bannerAdView = (AdView) findViewById(R.id.bannerAdView);
        SharedPreferences preferencia = getSharedPreferences(prefsName, 0);
        // With no stored choice, consent defaults to true, so personalized ads are requested.
        hubo_consentimiento_de_anuncios = preferencia.getBoolean(personalizedAdsKey, true);
        ImageView imagen = (ImageView) findViewById(R.id.Bcdwmtv);
        Intent mensajito  = getIntent();
        id_de_imagen = mensajito.getStringExtra("Gb9hg4dvdmvgznvdh");
        imagen.setAdjustViewBounds(true);
        imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The asset path is the fixed folder and stem, the prefix "1", the id extra and ".jpg";
        // for id "7" the file part ends "...1" + "7.jpg". A missing extra is concatenated as the
        // text "null".
        Bitmap bmp = loadAssetBitmap(this, "Lwgmar9/lrpl202zdnvux"+prefijo_de_imagen+id_de_imagen+".jpg");
        imagen.setImageBitmap(bmp);
        barra_de_progreso_actual = (ProgressBar) findViewById(R.id.ox2gndbk);
        Progreso  = (TextView) findViewById(R.id.F3sthju5xmaew);
        Modo_de_usuario = (TextView) findViewById(R.id.Vncsurwv);
        entrar_a_los_mods = (Button) findViewById(R.id.xymldueyv);
        entrar_a_los_mods.setVisibility(View.INVISIBLE);
        // Advances the progress bar to 100 with random delays, then reveals the enter button
        Runnable barra = new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(971);
                while (progress < 100) {
                    Random million = new Random();
                    progress++;
                    // Each of the 100 steps waits 8 to 332 ms, since nextInt(325) yields 0..324.
                    // The bar fills in about 1.8 to 34.2 s, including the first 971 ms pause.
                    int random  = million.nextInt(325)+8;
                    SystemClock.sleep(random);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            barra_de_progreso_actual.setProgress(progress);
                            Progreso.setText(String.valueOf(progress)+getString(R.string.ze8sfmhuo));
                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Modo_de_usuario.setVisibility(View.VISIBLE);
                        entrar_a_los_mods.setVisibility(View.VISIBLE);
                        // Resetting progress lets the loop start from 0 again if the runnable is
                        // run another time.
                        progress = 0;
                        Progreso.setText(getString(R.string.pdxoaiqni));
                    }
                });
            }
        };
        barra_de_progreso_actual.setVisibility(View.VISIBLE);
        new Thread(barra).start();
        entrar_a_los_mods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siguiente = new Intent(SplashActivity.this, MainActivity.class);
                // Set before showing the ad so that its dismissal opens MainActivity instead of
                // closing this screen.
                entrará_a_los_mods_después_del_anuncio = true;
                cargar_el_anuncio_después_de_un_click();
            }
        });
    }
    /**
     * Returns null if the asset cannot be opened or cannot be decoded as an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filename);
            bitmap =  BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    private void proceder_después_del_anuncio() {
        if(entrará_a_los_mods_después_del_anuncio) {
            startActivity(siguiente);
        }
        else {
            finish();
        }
    }
    /**
     * A held interstitial is shown in place of finishing. Its dismissal calls
     * proceder_después_del_anuncio(), which, with the flag cleared, calls finish() again. The
     * field is now null, so super.finish() runs.
     */
    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Cleared so that an ad shown on the way out ends the activity instead of starting
        // MainActivity.
        entrará_a_los_mods_después_del_anuncio = false;
        if(anuncio != null)  {
            anuncio.show(SplashActivity.this);
        }
        else {
            super.finish();
        }
    }
    private void consentir_con_los_anuncios_personalizados() {
        URL politica_de_privacidad = null;
        try {
            // A malformed policy URL leaves the form with a null URL.
            politica_de_privacidad = new URL(getString(R.string.xa8rbf0i));
        } catch (MalformedURLException ignored) {
        }
        formulario_de_consentimiento = new ConsentForm.Builder(SplashActivity.this, politica_de_privacidad)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        formulario_de_consentimiento.show();
                    }
                    @Override
                    public void onConsentFormOpened() {
                    }
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean
                            anuncio_gratuito) {
                        // Only a personalized or non-personalized choice is saved; any other
                        // status leaves the stored value as it is. The new value also applies to
                        // this activity's next requests.
                        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            getSharedPreferences(prefsName, 0)
                                    .edit()
                                    .putBoolean(personalizedAdsKey, false)
                                    .commit();
                            hubo_consentimiento_de_anuncios = false;
                        }
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            getSharedPreferences(prefsName, 0)
                                    .edit()
                                    .putBoolean(personalizedAdsKey, true)
                                    .commit();
                            hubo_consentimiento_de_anuncios = true;
                        }
                    }
                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .build();
        formulario_de_consentimiento.load();
    }
}
