/*
 * Shows a list of heart sound titles and, when one is tapped, hides the list and loops that
 * sound's raw audio until a Stop button brings the list back. A single MediaPlayer field, mp1,
 * holds all playback state. onCreate gives it a first player, each list tap releases it and puts a
 * new one in its place, and every exit path (dropdown navigation, home, refresh, back key and
 * onDestroy) releases it. The Stop button's visibility works as the "a sound is playing" flag:
 * onStop pauses mp1 and onStart restarts it only while that button is shown. The action bar
 * dropdown opens other screens, and the menu offers home and refresh.
 */
package com.bravedor.cardio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Serves as its own list-navigation listener, so dropdown choices arrive in
 * onNavigationItemSelected as positions in the dropdown's adapter.
 */
public class clisounds extends SherlockListActivity implements OnNavigationListener
{
	ActionBar actionBar;
	/**
	 * Holds the row labels. onListItemClick picks a sound by comparing the tapped row's text with
	 * fixed titles, so the exact text of each entry decides what plays, not its position.
	 */
	private String[] songlist;
	/**
	 * Read from the same string array that fills the dropdown adapter, so a navigation position
	 * indexes the matching label here.
	 */
	private String[] sectionlist;
	ListView songslist;
	/**
	 * The only player reference this screen has. It is read by the Stop listeners, the lifecycle
	 * methods and every navigation path, so whatever is assigned here last is what they all act
	 * on.
	 */
	MediaPlayer mp1;
	final Context context = this;
	TextView songify;
	ProgressBar pb;
	Button btn;
	TextView txt1;
	
	@Override
	public void onCreate(Bundle icicle) 
	{

		super.onCreate(icicle);
		// Window features must be requested before setContentView adds content, or Android throws,
		// so this call has to stay above the next line.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.music);
		// The platform action bar's setHomeButtonEnabled exists only from API 14, so the guard
		// keeps older devices from calling it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			getActionBar().setHomeButtonEnabled(true);
		}
		sectionlist = getResources().getStringArray(R.array.s3);
		// Prepared but not started. It gives mp1 a value before any tap, back key, menu or
		// dropdown choice calls release on it.
		mp1 = MediaPlayer.create(this,R.raw.vsd);
		// This local hides the context field. It uses the action bar's themed context so the
		// spinner rows match the bar's styling.
		Context context = getSupportActionBar().getThemedContext();
		// Adapter positions follow the array order, which is what lets onNavigationItemSelected
		// use itemPosition directly on sectionlist.
		ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context, R.array.s3, R.layout.sherlock_spinner_item);
		list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// set up the dropdown list navigation in the action bar
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// provide a listener to be called when an item is selected
		getSupportActionBar().setListNavigationCallbacks(list, this);

		// set default selection
		getSupportActionBar().setSelectedNavigationItem(0);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");
		// The indeterminate progress feature is requested above but switched off at once, so
		// nothing spins in the title bar.
		setSupportProgressBarIndeterminateVisibility(false);
		songlist = getResources().getStringArray(R.array.m);
		songslist = (ListView) findViewById(android.R.id.list);
		// Rows show songlist entries in order, so the position passed to onListItemClick indexes
		// straight into songlist.
		ArrayAdapter<String> sngs = new ArrayAdapter<String>(this, R.layout.song_item, songlist);
		songslist.setAdapter(sngs);
		
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		btn = (Button) findViewById(R.id.button1);
		txt1=(TextView)findViewById(R.id.textView2);
		// All three playback views start hidden. btn stays hidden until a sound starts, so onStart
		// and onStop leave the unstarted player from onCreate alone.
		pb.setVisibility(View.INVISIBLE);
		btn.setVisibility(View.INVISIBLE);
		txt1.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Every matching branch follows the same steps: toast, set the title, swap the list for the
	 * playback views, create a player from one raw resource, start it, loop it, and install a Stop
	 * listener. For example, a row reading "Mitral Regurgitation" loads R.raw.mr. If no title
	 * matches, only the release runs and the list stays visible.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// Frees the player held before, the one from onCreate on the first tap.
		mp1.release();
		if("Aortic Regurgitation".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Aortic Regurgitation", Toast.LENGTH_SHORT).show();
			txt1.setText("Aortic Regurgitation");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			// Each branch replaces mp1, so only the most recent player is reachable for stop and
			// release.
			mp1 = MediaPlayer.create(this,R.raw.ar);
			// MediaPlayer.create returns a player that is already prepared, so start can be called
			// directly. Looping is switched on right after, and the sound then repeats until Stop
			// is pressed.
			mp1.start();
			mp1.setLooping(true);
			// The listener is replaced on every item click
			// so it always stops whichever player mp1 refers to at that moment.
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// stop has to come before release, because a released player can no longer be
					// controlled. The lines after it restore the layout to how onCreate left it,
					// so btn is hidden again and onStart will not restart this released player.
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Atrial Septal Defect".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Atrial Septal Defect", Toast.LENGTH_SHORT).show();
			txt1.setText("Atrial Septal Defect");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.asd);
			mp1.start();
			mp1.setLooping(true);
			
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Late Aortic Stenosis".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Late Aortic Stenosis", Toast.LENGTH_SHORT).show();
			txt1.setText("Late Aortic Stenosis");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.lateas);
			mp1.start();
			mp1.setLooping(true);
			
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Mitral Regurgitation".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Mitral Regurgitation", Toast.LENGTH_SHORT).show();
			txt1.setText("Mitral Regurgitation");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.mr);
			mp1.start();
			mp1.setLooping(true);
			
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Mitral Stenosis".equals(songlist[position]))
		{
			Toast.makeText(this, "Mitral Stenosis", Toast.LENGTH_SHORT).show();
			txt1.setText("Mitral Stenosis");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.ms);
			mp1.start();
			mp1.setLooping(true);
			
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Normal Heart Sounds".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Normal Heart Sounds", Toast.LENGTH_SHORT).show();
			txt1.setText("Normal Heart Sounds");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.normal);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Patent Ductus Arteriosus".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Patent Ductus Arteriosus", Toast.LENGTH_SHORT).show();
			txt1.setText("Patent Ductus Arteriosus");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.pda);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		else if("Pulmonary Stenosis".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Pulmonary Stenosis", Toast.LENGTH_SHORT).show();
			txt1.setText("Pulmonary Stenosis");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.ps);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		else if("Pericardial Rub".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Pericardial Rub", Toast.LENGTH_SHORT).show();
			txt1.setText("Pericardial Rub");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.rub2);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Third Heart Sound".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Third Heart Sound", Toast.LENGTH_SHORT).show();
			txt1.setText("Third Heart Sound");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.s31);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Fourth Heart Sound".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Fourth Heart Sound", Toast.LENGTH_SHORT).show();
			txt1.setText("Fourth Heart Sound");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.s41);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Split of Second Heart Sound".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Split of Second Heart Sound", Toast.LENGTH_SHORT).show();
			txt1.setText("Split of Second Heart Sound");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			mp1 = MediaPlayer.create(this,R.raw.splits21);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
		
		else if("Ventricular Septal Defect".equals(songlist[position]))
		{
			Toast.makeText(this, "Playing Ventricular Septal Defect", Toast.LENGTH_SHORT).show();
			txt1.setText("Ventricular Septal Defect");
			songslist.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
			btn.setVisibility(View.VISIBLE);
			txt1.setVisibility(View.VISIBLE);
			// Loads the same raw resource that onCreate used for the first, unstarted player, but
			// this time it is started and looped.
			mp1 = MediaPlayer.create(this,R.raw.vsd);
			mp1.start();
			mp1.setLooping(true);
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					mp1.stop();
					mp1.release();
					songslist.setVisibility(View.VISIBLE);
					pb.setVisibility(View.INVISIBLE);
					btn.setVisibility(View.INVISIBLE);
					txt1.setVisibility(View.INVISIBLE);
					
				}});
			
		}
	}
	/**
	 * itemPosition indexes sectionlist. Each matching branch releases mp1 before starting the next
	 * screen and finishing this one, so no sound keeps playing after this screen leaves. A label
	 * with no branch does nothing, and the method returns true either way.
	 */
	@Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) 
    {
		if("Clinical Method".equals(sectionlist[itemPosition]))
        {
            Toast.makeText(this, "Clinical Method", Toast.LENGTH_LONG).show();
            Intent climethIntent = new Intent(clisounds.this, climeth.class);
            mp1.release();
			startActivity(climethIntent);
			finish();
        }
        else if ("Clinical Cases".equals(sectionlist[itemPosition]))
        {
        	Toast.makeText(this, "Clinical Cases", Toast.LENGTH_LONG).show();
        	Intent clicasesIntent = new Intent(clisounds.this, clicases.class);
        	mp1.release();
			startActivity(clicasesIntent);
			finish();
        }
        else if ("About".equals(sectionlist[itemPosition]))
        {
            Toast.makeText(this, "About", Toast.LENGTH_LONG).show();
            Intent aboutIntent = new Intent(clisounds.this, cliabout.class);
            mp1.release();
			startActivity(aboutIntent);
			finish();
        }
        return true;
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The inflated menu supplies the refresh item handled in onOptionsItemSelected. The home
		// entry comes from the action bar's home button enabled in onCreate.
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Stays true for the home and refresh items handled here. Any other item falls through to
		// the superclass and takes its result.
		boolean result = true;
		switch(item.getItemId())
		{
		case android.R.id.home: 
			Intent intent = new Intent(this, mainact.class); 
			// With CLEAR_TOP, if a mainact instance is already on the back stack, the activities
			// above it are removed and that instance comes to the front instead of a second one
			// being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivity(intent); 
			mp1.release();
			finish(); break;
		case R.id.refresh: 
			// Starts a fresh copy of this screen without finishing the current one, so the old
			// copy, with its player released and its list back, stays on the back stack.
			Intent Ref=new Intent(clisounds.this,clisounds.class);
			// Releasing here and hiding the playback views puts this copy back into its list state
			// before the new copy opens over it.
			mp1.release();
			songslist.setVisibility(View.VISIBLE);
			pb.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.INVISIBLE);
			txt1.setVisibility(View.INVISIBLE);
        	startActivity(Ref);
        	break;
		default: 
			result = super.onOptionsItemSelected(item); break;
		}
		return result;
	}
	@Override 
	public boolean onKeyDown(int keycode, KeyEvent event) 
	{
	  // On back, the player is released and the screen finished here, and the key event is still
	  // passed to the superclass afterwards.
	  if (keycode == KeyEvent.KEYCODE_BACK) 
	  {
		        mp1.release();
	    		finish();
	   }
	    return super.onKeyDown(keycode, event);
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		// The Stop button shows only while mp1 loops; a finishing screen has released it already.
		if(btn.getVisibility() == View.VISIBLE && !isFinishing())
		{
			// pause keeps the playback position, so the start call in onStart carries on from the
			// same point rather than from the beginning.
			mp1.pause();
		}
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on the first start too, when btn is still hidden, so the player from onCreate is
		// never started here. Example: with "Normal Heart Sounds" looping, leaving the app makes
		// onStop pause it, and coming back makes this start call resume the loop.
		if(btn.getVisibility() == View.VISIBLE)
		{
			mp1.start();
		}
	}
	@Override
	protected void onDestroy()
	{
		// The player is released before the superclass teardown, whichever path led here, so the
		// last player mp1 refers to does not outlive the activity.
		mp1.release();
		super.onDestroy();
	}

}
