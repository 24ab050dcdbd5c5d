/*
 * Modal alert. The constructor shows it, blocks the calling thread until the dismiss command
 * arrives, then puts back the displayable that was current before.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class MsgBox extends  Alert implements CommandListener
{
	protected MainMIDlet midlet;
	private boolean isReady = false;
	private Displayable dspBACK;
	public MsgBox(String title, String msg, AlertType type, MainMIDlet midlet)
	{		
		super(title, msg, null, type);
		this.midlet = midlet;
		this.setCommandListener(this);
		this.setTimeout(FOREVER);	
		dspBACK = midlet.display.getCurrent();
		
		//알림 표시
		midlet.display.setCurrent(this);
		//확인 대기
		waitForDone();
		//원래 화면 복원
		midlet.display.setCurrent(dspBACK);
	}

	/**
	 * The loop re-checks isReady after each wake, so an early notify or spurious wakeup cannot end
	 * the wait; any exception ends it silently.
	 */
	private void waitForDone()
	{
		try
		{
			while(!isReady)
			{
				synchronized (this)
				{
					if (!isReady) this.wait();
				}
			}
		}
		
		catch (Exception e)
		{   
		}
	}

	public void commandAction(Command cmd, Displayable dsp)
	{
		// Only the alert's dismiss command releases the waiting constructor.
		if (cmd == Alert.DISMISS_COMMAND)
		{
			isReady = true;
			synchronized (this)
			{
				this.notify();
			}			
		}
	}
	

}
