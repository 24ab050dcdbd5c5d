/*
 * Shows a full-screen landscape notice as a temporary state that suspends the current screen
 * without releasing it. On a switch to landscape, MainCanvas.sizeChanged calls SetResolution and
 * GotoCheckState, which stores ct.nState in PrevState and moves to CHECK. On a switch back to
 * portrait it calls ExitCheckState, which restores the stored state and puts the CHECK marker
 * back. App.Init calls Init so the marker is in place before the first size change.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows a landscape notice. PrevState ct.CHECK means the notice is not active.
 */
public class DevCheck {

	private int PrevState;

	/**
	 * Size from the last SetResolution call, used to fill and centre the notice; zero until that
	 * call.
	 */
	private int ScrResW;
	private int ScrResH;

	public void Init()
	{
		System.out.println("[DevCheck/Init] Initializing");
		// CHECK is the "not active" marker that MainCanvas.sizeChanged tests before entering or
		// leaving.
		PrevState = ct.CHECK;
	}

	public void Release()
	{
		System.out.println("[DevCheck/Release] Nothing.. ");
	}

	public void SetResolution(int w, int h)
	{
		ScrResW = w;
		ScrResH = h;

		System.out.println("[DevCheck/SetResolution] Resolution : " + ScrResW + " X " + ScrResH);
	}

	public int GetPrevState()
	{
		return PrevState;
	}

	public void GotoCheckState()
	{
		System.out.println("[DevCheck/GotoCheckState] Start");
		// Calls ct.sound.stop before saving the state, since the suspended screen gets no ticks
		// until ExitCheckState.
		ct.sound.stop();
		System.out.println("[DevCheck/GotoCheckState] Stop Sound");

		// The current screen stays alive while state CHECK runs, so restoring this value resumes it.
		PrevState = ct.nState;
		System.out.println("[DevCheck/GotoCheckState] Save PrevState = " + PrevState);
		ct.nState  = ct.CHECK;
		System.out.println("[DevCheck/GotoCheckState] New state = " + ct.nState);
		System.out.println("[DevCheck/GotoCheckState] End");
	}

	public void ExitCheckState()
	{
		System.out.println("[DevCheck/ExitCheckState] Start");
		// Interrupted during the logo: restart the logo from its setup state
		if(PrevState == ct.LOGO)
		{
			ct.nState = ct.BEFORE_LOGO;
		}
		else
		{
			ct.nState  = PrevState;
		}
		System.out.println("[DevCheck/ExitCheckState] Restore ct.nState = " + ct.nState);
		// Resetting the marker lets the next landscape switch enter again and makes sizeChanged
		// ignore a repeated portrait event.
		PrevState = ct.CHECK;
		System.out.println("[DevCheck/ExitCheckState] End");
	}

	public void Render(Graphics g)
	{
		// Lines are drawn 12 above and 5 below the vertical centre; for 240x432 that is x 120 with
		// baselines at 204 and 221.
		Font	fontBW = Font.getFont (Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

		g.setColor (0, 0, 0);
		g.fillRect (0, 0, ScrResW, ScrResH);
		g.setFont (fontBW);
		g.setColor (255, 255, 255);
		g.drawString ("This game is not supported in Landscape mode.",
										ScrResW/2, ScrResH/2-12, Graphics.HCENTER|Graphics.BASELINE);

		g.drawString ("Close the keypad and set your screen to Portrait mode.",
										ScrResW/2, ScrResH/2+5, Graphics.HCENTER|Graphics.BASELINE);
	}

	/**
	 * The notice is static; the state is left only through ExitCheckState on a size change.
	 */
	public void Update()			{						}

	/**
	 * Every input is ignored while the notice is shown.
	 */
	public void KeyPressed(int keyCode)
	{
		System.out.println("[DevCheck/KeyPressed] Nothing.. ");
	}
	public void KeyReleased(int keyCode)
	{
		System.out.println("[DevCheck/KeyReleased] Nothing.. ");
	}
	public void KeyRepeated(int keyCode)
	{
		System.out.println("[DevCheck/KeyRepeated] Nothing.. ");
	}

	public void pointerPressed(int x, int y)
	{
		System.out.println("[DevCheck/PointerPressed] Nothing.. ");
	}
	public void pointerDragged(int x, int y)
	{
		System.out.println("[DevCheck/PointerDragged] Nothing.. ");
	}
	public void pointerReleased(int x, int y)
	{
		System.out.println("[DevCheck/PointerReleased] Nothing.. ");
	}
}
