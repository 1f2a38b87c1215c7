/*
 * Wraps a SoundPool of up to ten streams. On Lollipop and later it is built through
 * SoundPool.Builder with game audio attributes; before that it uses the older constructor. load
 * turns a raw resource id into a pool sample id, and play sounds a sample once at full volume and
 * normal rate.
 */
package com.calrira.doctorski;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundManager{

    public SoundPool sPool;
    private float rate = 1.0f;
    private float leftVolume=1.0f;
    private float rightVolume=1.0f;

    private Context pContext;
    /**
     * The flag is set by the first load completion of any sample, whatever its status, and is
     * never reset, so play can be tried on a sample that is still loading.
     */
    private boolean loaded = false;


    public SoundManager(Context appContext){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(10);

            sPool = builder.build();
        }
        else
            sPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        pContext = appContext;


        sPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
    }


    public int load(int sonido) {
        return sPool.load(pContext, sonido, 0);
    }

    /**
     * Returns the pool's stream id, or -1 while nothing has loaded; it plays with priority 0, no
     * loop and rate 1.0.
     */
    public int play(int sonido){

        int s = -1;


        if(loaded) {
            s = sPool.play(sonido, leftVolume, rightVolume, 0, 0, rate);
        }

        return s;
    }


    public void stop(int sonido){
        sPool.stop(sonido);
    }


    public void destruir(int sonido){
        sPool.unload(sonido);
    }

}
