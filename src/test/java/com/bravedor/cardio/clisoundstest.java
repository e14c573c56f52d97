/*
 * Drives the Clinical Sounds screen under Robolectric and checks what each user action does to its
 * list, its playback controls, its single player and the activities it starts. Before each test,
 * start builds a fresh screen and keeps its controller and instance in the shared fields. The
 * helpers tap a row as a user would, compare the visibility of the list against the label,
 * progress bar and Stop button, and check that a player has reached the released state. The
 * dropdown test calls start again on each pass, because each selection leaves the screen
 * finishing.
 */
package com.bravedor.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class clisoundstest
{
	ActivityController<clisounds> controller;
	clisounds screen;

	/**
	 * Besides running before every test, this is called again inside dropdownOpensTheOtherSections
	 * to replace a screen that is finishing.
	 */
	@Before
	public void start()
	{
		// Robolectric's player plays nothing; it only needs to know each source's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
		controller = Robolectric.buildActivity(clisounds.class).setup();
		screen = controller.get();
	}

	/**
	 * Clicks the row at the given position with its own row id, so the screen's list click handler
	 * runs as it would for a real tap.
	 */
	void tap(int position)
	{
		ListView list = screen.getListView();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/**
	 * Takes the expected View visibility of the list and the shared one of the three controls;
	 * while a recording plays, the list is INVISIBLE and the controls VISIBLE.
	 */
	void assertShowing(int list, int controls)
	{
		assertEquals(list, screen.getListView().getVisibility());
		assertEquals(controls, screen.findViewById(R.id.textView2).getVisibility());
		assertEquals(controls, screen.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(controls, screen.findViewById(R.id.button1).getVisibility());
	}

	/**
	 * END is the state a MediaPlayer enters after release(), so a player in this state can't be
	 * played again.
	 */
	void assertReleased(MediaPlayer player)
	{
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void opensWithTheRecordingsTheDropdownAndRefresh()
	{
		// Thirteen rows, one for each entry of the sounds table in eachRecordingLoopsItsOwnSound.
		assertEquals(13, screen.getListView().getCount());
		ActionBar bar = screen.getSupportActionBar();
		// The dropdown has four entries, and this section is selected at index 0 when the screen
		// opens.
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(4, bar.getNavigationItemCount());
		assertEquals(0, bar.getSelectedNavigationIndex());
		// Sherlock builds the menu itself, out of Robolectric's sight, so it is asked for here as the window would.
		Menu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle().toString());
		assertShowing(View.VISIBLE, View.INVISIBLE);
	}

	@Test
	public void eachRecordingLoopsItsOwnSound()
	{
		String[] labels = screen.getResources().getStringArray(R.array.m);
		// In the same order as R.array.m, so row i must play sounds[i] and show labels[i].
		int[] sounds = {R.raw.ar, R.raw.asd, R.raw.lateas, R.raw.mr, R.raw.ms, R.raw.normal, R.raw.pda, R.raw.ps, R.raw.rub2, R.raw.s31, R.raw.s41, R.raw.splits21, R.raw.vsd};
		for(int i = 0; i < sounds.length; i++)
		{
			tap(i);
			// Every toast ends with the recording's name; only Mitral Stenosis leaves out "Playing".
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(labels[i]));
			assertEquals(labels[i], ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
			assertShowing(View.INVISIBLE, View.VISIBLE);
			assertEquals(sounds[i], shadowOf(screen.mp1).getSourceResId());
			assertTrue(screen.mp1.isPlaying());
			assertTrue(screen.mp1.isLooping());
			// Stop brings the list back, so each pass taps its row from the list view.
			screen.findViewById(R.id.button1).performClick();
		}
	}

	@Test
	public void stopReleasesThePlayerAndBringsTheListBack()
	{
		tap(5);
		// Held before Stop, so the checks apply to the player that was playing.
		MediaPlayer player = screen.mp1;
		screen.findViewById(R.id.button1).performClick();
		assertReleased(player);
		assertShowing(View.VISIBLE, View.INVISIBLE);
	}

	@Test
	public void leavingPausesTheLoopAndRotationReleasesIt()
	{
		tap(0);
		MediaPlayer player = screen.mp1;
		// The system home button stops the screen without closing it; coming back plays on.
		controller.pause().stop();
		assertFalse(player.isPlaying());
		controller.restart().resume();
		assertTrue(player.isPlaying());
		// Rotation-style recreation destroys this instance, and the old player ends up released
		// rather than just paused.
		controller.recreate();
		assertReleased(player);
	}

	@Test
	public void dropdownOpensTheOtherSections()
	{
		// Its own entry, also selected when the screen opens, starts nothing.
		screen.getSupportActionBar().setSelectedNavigationItem(0);
		// Runs the main-thread work queued by the selection, so its effects happen before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		Class<?>[] sections = {climeth.class, clicases.class, cliabout.class};
		for(int i = 0; i < sections.length; i++)
		{
			// Read before the selection; no recording has been tapped, so this is the player the
			// fresh screen already holds.
			MediaPlayer player = screen.mp1;
			screen.getSupportActionBar().setSelectedNavigationItem(i + 1);
			shadowOf(Looper.getMainLooper()).idle();
			// Dropdown entry i + 1 must start sections[i]; getNextStartedActivity removes the
			// intent it returns, so each pass reads only its own.
			assertEquals(sections[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertReleased(player);
			assertTrue(screen.isFinishing());
			// The old screen is finishing, so a new one is built before the next entry is tried.
			start();
		}
	}

	@Test
	public void refreshOpensANewCopyAndHomeReturnsToTheHomeScreen()
	{
		tap(5);
		MediaPlayer player = screen.mp1;
		shadowOf(screen).clickMenuItem(R.id.refresh);
		assertEquals(clisounds.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertReleased(player);
		// The copy left behind shows its list, not a Stop button for the released player.
		assertShowing(View.VISIBLE, View.INVISIBLE);
		assertFalse(screen.isFinishing());
		shadowOf(screen).clickMenuItem(android.R.id.home);
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(mainact.class.getName(), home.getComponent().getClassName());
		// Masks the flags, so the check still passes when other flags are also set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backReleasesThePlayerAndCloses()
	{
		tap(0);
		MediaPlayer player = screen.mp1;
		// A back key down alone is enough to release the player and close the screen.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertReleased(player);
		assertTrue(screen.isFinishing());
	}
}
