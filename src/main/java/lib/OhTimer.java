package lib;

/** 
 * 시간 측정을 위한 클래스
 * 
 * - System.currentTimeMillis를 이용하여 시간을 측정한다.
 * [사용방법]
 * OhTimer.Init(); 
 * m_iFPS = OhTimer.GetFPS();	
 */
public class OhTimer 
{	
	//타이머 기준 시간.
	public static long m_lStartTime = 0;	
	public static long m_lCurrTime = 0;	
	public static int m_iFPS = 0;
	
	public static void Init()
	{
		m_lCurrTime = m_lStartTime = System.currentTimeMillis();
	}
	
	/**
	 * FPS를 계산한다.
	 * @return int 초당 프레임(1/1000ms)
	 */
	public static int GetFPS()
	{				
		//현재시간 저장.
		m_lCurrTime = System.currentTimeMillis();			
		
		if(m_lCurrTime-m_lStartTime > 0) {
			// Uses only the time since the previous call, so 50 ms gives 20 and over 1000 ms gives
			// 0. Under 1 ms keeps the last value.
			m_iFPS = (1000 / (int)(m_lCurrTime-m_lStartTime));
		}
		//다음 호출의 기준 시간으로 저장.
		m_lStartTime = m_lCurrTime; 
		
		return m_iFPS;
	}
}
