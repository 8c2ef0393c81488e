/*
 * Shows a loading screen for three seconds, then opens the screen chosen by Access.LoadType.
 * onResume schedules a one-shot timer whose task posts to the main thread. There it stops the
 * timer and picks PEvent, PPlayBoy, PPlayGirl or PEnding; onDestroy cancels a timer still waiting.
 */
package com.evveria.pienhelp3;

import android.os.Bundle;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class PLoading extends Base
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vloading);
		Access = (AppDelegate) getApplication();
		
		}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		MoveStop();
		cleanupView(findViewById(R.id.vloading));
		System.gc();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Guarded by TimerMove, so resuming while the wait is pending keeps the first 3000 ms
		// timer.
		MoveStart();
	}

	Handler HandlerMove = new Handler();
	Timer TimerMove;
    TimerTaskMove timerTaskMove;	
    
	public void MoveStart()
	{
		if (TimerMove==null)
		{
			TimerMove = new Timer();
			timerTaskMove = new TimerTaskMove();
            // Runs once, 3000 ms after scheduling, with no repeat period.
            TimerMove.schedule(timerTaskMove, 3000);
		}
	}
	
	public void MoveStop()
	{
		if (TimerMove!=null)
		{
			TimerMove.cancel();
			TimerMove = null;
		}
	}
	
	public class TimerTaskMove extends TimerTask
	{
        @Override
        public void run()
        {
            HandlerMove.post(new Runnable()
    		{
                public void run()
                {
    				// Clearing TimerMove first lets a later MoveStart schedule again.
    				MoveStop();
        	    	// Event1 to Event3 all open PEvent, and Event4 opens PEnding; any other
        	    	// LoadType, including an empty one, leaves this screen open.
        	    	if (JudgeString(Access.LoadType, "Event1")==true)
        	    	{
        				ViewChangeFromMain(PEvent.class);	
        			}
        	    	else if (JudgeString(Access.LoadType, "Event2")==true)
        	    	{
        				ViewChangeFromMain(PEvent.class);	
        			}
        	    	else if (JudgeString(Access.LoadType, "Event3")==true)
        	    	{
        				ViewChangeFromMain(PEvent.class);	
        			}
        	    	else if (JudgeString(Access.LoadType, "Boy")==true)
        	    	{
        				ViewChangeFromMain(PPlayBoy.class);
        			}
        	    	else if (JudgeString(Access.LoadType, "Girl")==true)
        	    	{
        				ViewChangeFromMain(PPlayGirl.class);
        			}
        	    	else if (JudgeString(Access.LoadType, "Event4")==true)
        	    	{
        				ViewChangeFromMain(PEnding.class);
        			}
                }
            });
        }
	}
}
