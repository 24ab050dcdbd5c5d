package lib;

/**
 * Holds one theme's ranking. Only indices 0 to 7 are ever used.
 */
public class DataFile 
{
	//Stage 별 Score, Month, Date
	public int nMonth[] = new int[10];
	public int nDate[] = new int[10];
	public int nScore[] = new int[10];
}
