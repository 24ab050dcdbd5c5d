/*
 * Plays one MIDI resource at a time through a single shared Player, and tracks whether it loops.
 * play first tears down any earlier player, registers this object as its listener, sets the loop
 * count, then realizes, prefetches and starts it. defplayer steps a player down by state (stop,
 * deallocate, close), and reset drops the reference. Both stop and the end-of-media event run that
 * same teardown.
 */
package lib;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class OhSound implements PlayerListener {
	
	/**
	 * Null whenever nothing is loaded; defplayer and reset both return early on null.
	 */
	private Player myPlayer = null;
	
	private boolean bLoop;
	
	/**
	 * @return void
	 * @see javax.microedition.media.PlayerListener#playerUpdate(javax.microedition.media.Player, java.lang.String, java.lang.Object)
	 */
	public void playerUpdate(Player player, String event, Object data) {
		// Only non-looping playback of the current player is released at end of media; a late
		// event from a player already replaced is ignored.
		if(player == myPlayer && event == PlayerListener.END_OF_MEDIA && !bLoop){
			try {
				// Any MediaException from teardown is ignored, and reset still runs, so the
				// finished player is always dropped.
				defplayer();
			
			} catch (MediaException e) {
				
			}
			reset();
		}
	}
	
	
	/**
	 * @param url
	 * @param bloop
	 */
	public void play(String url , boolean bloop)
	{
		try
		{
			defplayer();
			InputStream midi_stream = this.getClass().getResourceAsStream(url);
			// Under MMAPI a loop count of -1 repeats playback until stopped, so a looping player
			// never reaches the non-looping end-of-media teardown.
			myPlayer = Manager.createPlayer(midi_stream, "audio/midi");
			myPlayer.addPlayerListener(this);
			bLoop = bloop;
			if(bLoop) myPlayer.setLoopCount(-1);
			else      myPlayer.setLoopCount(1);
			myPlayer.realize();
			myPlayer.prefetch();
			myPlayer.start();
			System.out.println("[Sound] play START");
		}
		catch (Throwable t)
		{
			// Any Throwable thrown while the player is being created or started lands here, and
			// reset closes and drops whatever was assigned.
			reset();
		}
	}
	
	/**
	 * @throws MediaException
	 */
	void defplayer() throws MediaException{
		if(myPlayer == null)return;
		
		// The state is read again before each step, so a started player goes stop, then
		// deallocate, then close in one call.
		if (myPlayer.getState() == Player.STARTED) {
			System.out.println("[Sound] defplayer / state = Player.STARTED ==> stop");
			myPlayer.stop();
		}
		if (myPlayer.getState() == Player.PREFETCHED) {
			System.out.println("[Sound] defplayer / state = Player.PREFETCHED ==> deallocate");
			myPlayer.deallocate();
		}
		if (myPlayer.getState() == Player.REALIZED ||
			    myPlayer.getState() == Player.UNREALIZED) {
			System.out.println("[Sound] defplayer / state = Player.REALIZED,UNREALIZED ==> close");
			myPlayer.close();
		}
		// Nulling the reference here makes later stop or defplayer calls do nothing.
		reset();
	}
	
	void reset(){
		if(myPlayer != null)
		{
			myPlayer.close();
			myPlayer = null;
			bLoop = false;
			System.out.println("[Sound] reset ");
		}
	}
	
	public void stop(){
		try {
			System.out.println("[Sound] stop ");
			defplayer();
		} catch (MediaException e) {
			
		}
		// Runs even when defplayer threw, so the reference is dropped either way.
		reset();
	}
}
