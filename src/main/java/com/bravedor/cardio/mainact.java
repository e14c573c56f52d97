package com.bravedor.cardio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Home screen and launcher: lists the sections of R.array.s3 and opens the one tapped. The
 * sections' home button comes back here with FLAG_ACTIVITY_CLEAR_TOP.
 */
public class mainact extends SherlockListActivity
{
	// In the order of R.array.s3, so a row's position picks its section.
	private static final Class<?>[] sections = {clisounds.class, climeth.class, clicases.class, cliabout.class};

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// ArrayAdapter with only a layout id needs R.layout.song_item to be a TextView, which
		// shows each string of R.array.s3 as is.
		setListAdapter(new ArrayAdapter<String>(this, R.layout.song_item, getResources().getStringArray(R.array.s3)));
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// R.array.s3 must not outgrow sections, or tapping a row past its fourth would throw
		// ArrayIndexOutOfBoundsException.
		startActivity(new Intent(this, sections[position]));
	}
}
