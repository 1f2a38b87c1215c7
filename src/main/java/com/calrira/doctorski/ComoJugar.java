/*
 * Shows the how-to-play screen. An explanation string is rendered from HTML in a font loaded from
 * assets, and a back button plays the button sound and leaves the screen the way the back key
 * does.
 */
package com.calrira.doctorski;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.calrira.doctorski.MainActivity.s_boton;
import static com.calrira.doctorski.MainActivity.sound;

public class ComoJugar extends AppCompatActivity{

    TextView tv_explain;
    Button bt_back;

    static AdRequest adRequestInter;
    static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comojugar);

        tv_explain=findViewById(R.id.tv_explain);
        bt_back=findViewById(R.id.bt_back);

        // The font is loaded from assets on every creation, not taken from juego.
        Typeface TF=Typeface.createFromAsset(getApplicationContext().getAssets(),"Cheveuxdange.ttf");


        tv_explain.setTypeface(TF);
        // Html.fromHtml turns the tags in the resource string into styled text.
        tv_explain.setText(Html.fromHtml(getString(R.string.expjugar)));

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.play(s_boton);
                // The default onBackPressed finishes this activity and returns to the previous
                // screen.
                onBackPressed();
            }
        });
    }
}
