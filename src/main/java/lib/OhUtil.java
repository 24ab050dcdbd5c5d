package lib;

import java.util.Random;

/** 
 * 난수 등 유틸리티 클래스
 */
public class OhUtil 
{
	Random random = null;
	
	/**
	 * 생성자.
	 *
	 */
	public OhUtil()
	{
		random = new Random();		
	}
	
	/**
	 * @param _min
	 * @param _max
	 * @return _min 이상 _max 이하의 난수
	 */
	public int getRandom(int _min, int _max) {
		// The range is inclusive. For 1..6, the value is taken modulo 6 and then 1 is added.
		return abs(random.nextInt()) % (1 + _max - _min) + _min;
	}

	/**
	 * @param _n
	 * @return
	 */
	public int abs(int _n) {
		return  _n < 0 ? -_n : _n;
	}
}
