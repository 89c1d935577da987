package pe.com.dalvodex.loto.layer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

import pe.com.dalvodex.R;

public class SplashActivity extends Activity
{
    /**
     * How long the splash stays on screen before the home screen opens.
     */
    private long splashDelay = 1000; //milisegundos

    /**
     * Cancelled when the splash is destroyed, so leaving it early opens no home screen.
     */
    private Timer timer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);  

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_splash);
        
        /**
         * Crear un generador de tareas el cual en específica el tiempo de splashdelay
         */
        TimerTask task = new TimerTask() {
             
            // Runs on the Timer's own thread once the delay ends. It closes the splash so that
            // back does not return to it, then opens HomeActivity.
            @Override
            public void run() 
            {
            	//el finish para el activity "activity_splash" siempre y cuando cumpla el tiempo
            	finish();
            	
                Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
                startActivity(intent);
            }
        };
        
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_splashscreen);

        ImageView logo = (ImageView)this.findViewById(R.id.imageView2);
      
        // The animation runs only if the logo view is in the layout.
        if (logo!=null) 
        {
        	logo.startAnimation(anim);
      
        }

        timer = new Timer();
        timer.schedule(task, splashDelay);
    }

    @Override
    protected void onDestroy()
    {
        timer.cancel();
        super.onDestroy();
    }
}
