/*
 * Keeps a best-score table for each of three themes, as a score, month and day per rank, and saves
 * it with the sound setting in one record-store record. The static m_Datafile is built only in the
 * constructor, so an instance must exist before loading, saving or ranking. The record holds the
 * sound value as an int, then for each theme and each rank three ints: score, month, day.
 * LoadSetting reads that layout back into the ct rank arrays and the DataFile copies. SaveSetting
 * replaces every record with one built by CreateSetting. RankSave stamps today's month and day on
 * a new score and inserts it in order.
 */
package lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ct;

public final class ohAppInfo {
	
	/**
	 * Both load and save use this store name, so changing it makes earlier saved data unreachable.
	 */
	private static final String FILE_NAME_SETTING = "PhotoPuzle_Save"; 
	
	/**
	 * Score 
	 */
	public static DataFile[] m_Datafile;
	
	public ohAppInfo()
	{
		m_Datafile = new DataFile[3];
		for ( int i = 0; i < 3; ++i )
			m_Datafile[i] = new DataFile();
	}
	/**
	 * Set by MonthDateCheck and read by ScoreCheck; they stay 0 until the first date check.
	 */
	static int nDay = 0, nMonth = 0;
	//*로드함수 ************************************************
	public static void LoadSetting() {
	    RecordStore rs = null;
	    try {
	    	// With createIfNecessary false, a store that does not exist throws a
	    	// RecordStoreException, which is caught below, so nothing is loaded.
	    	rs = RecordStore.openRecordStore(FILE_NAME_SETTING, false);
	    	
	      RecordEnumeration re = rs.enumerateRecords(null, null, true);
	      try {
	        // If several records exist, each one overwrites the values read from the one before,
	        // so the last one read wins.
	        while (re.hasNextElement()) 
	        {
	          int id = re.nextRecordId();
	          
	          // get record as Input Stream
	          ByteArrayInputStream bais = new ByteArrayInputStream( rs.getRecord(id) );
	          DataInputStream dis = new DataInputStream(bais);
	          
	          // Written as an int by CreateSetting and narrowed back to a byte here.
	          ct.nSound  = (byte)dis.readInt();	        
	          for ( int i = 0; i < 3; ++i )         
		         for ( int j = 0; j < ct.MAX_RANK; ++j )
		         {
			          // The read order must match the write order in CreateSetting exactly, or
			          // every later field shifts.
			          ct.nRankScore[i][j] = dis.readInt();
			          ct.nRankMonth[i][j] = dis.readInt();
			          ct.nRankDate[i][j] = dis.readInt();
			          
			          m_Datafile[i].nScore[j] = ct.nRankScore[i][j];
			          m_Datafile[i].nMonth[j] = ct.nRankMonth[i][j];
			          m_Datafile[i].nDate[j] = ct.nRankDate[i][j];
		         }//e:for         
	        }
	      } catch (IOException ie) {
	        ie.printStackTrace();
	      } 
	      // Reached after an IOException as well, so a short or damaged record still closes the
	      // store.
	      rs.closeRecordStore();
	    } catch (RecordStoreException rse) {
	      rse.printStackTrace();
	    }
	}
	
	
	
	    //*저장함수 ************************************************
	public static void SaveSetting() {
	    RecordStore rs = null;
	    try 
	    {
	      // Opening with createIfNecessary true creates the store on the first save.
	      rs = RecordStore.openRecordStore(FILE_NAME_SETTING,  true);
			      // delete old records; a fixed enumeration, since one kept updated shifts under the deletes
			      RecordEnumeration re = rs.enumerateRecords(null,null,false);
			      while (re.hasNextElement()) rs.deleteRecord(re.nextRecordId());
			      re.destroy();
			      
			      // save new one
			      byte[] ba = CreateSetting();
			      // After the deletes, this single record is the only one, in the layout
			      // LoadSetting expects.
			      rs.addRecord(ba, 0, ba.length);
	        rs.closeRecordStore();
			System.out.println( FILE_NAME_SETTING  );
			System.out.println( "SaveSetting= "+ct.nSound  );
	    }catch (RecordStoreException rse2) {
	      rse2.printStackTrace();
	      // the store is closed on a failed delete or add too
	      try { if (rs != null) rs.closeRecordStore(); } catch (RecordStoreException rse3) {}
	    }
	}
	public static byte[] CreateSetting() {
	    // create a buffer for creating data
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    
	    try {  
		      // The theme count of 3 and ct.MAX_RANK here must match the loops in LoadSetting.
		      dos.writeInt( ct.nSound );
		      for ( int i = 0; i < 3; ++i )
		      {         
			         for ( int j = 0; j < ct.MAX_RANK; ++j )
			         {
			        	 // write settings to the buffer
				         dos.writeInt( m_Datafile[i].nScore[j] );
				         dos.writeInt( m_Datafile[i].nMonth[j] );
				         dos.writeInt( m_Datafile[i].nDate[j] );
			         }//e:for
			         
		      }


		      
		      System.out.println( "CreateSetting= "+ct.nSound  );
	    } catch (IOException ie) {
	      ie.printStackTrace();
	    }
	    // On an IOException the bytes written so far are still returned.
	    return baos.toByteArray();
	}

	
	/**
	 * 날짜를 받아서 월과 일을 찾아내는 메소드
	 *
	 * 
	 */
	public static void MonthDateCheck()
	{
		
		Date date = new Date();
		date.setTime(System.currentTimeMillis());
		
		String strTime = date.toString();
		System.out.println( strTime  );
		//Date 문자열에서 월(3글자)과 일을 파싱한다.
		String  strMonth =  strTime.substring(4,7); 
		// Date.toString has the form "Tue Mar 05 14:00:00 GMT 2024": characters 4 to 7 give "Mar",
		// which maps to 3, and 8 to 10 give "05", which parses to 5.
		nDay = Integer.parseInt(strTime.substring(8, 10));
		if ( strMonth.equals("Jan") ) nMonth = 1;
		else if ( strMonth.equals("Feb") ) nMonth = 2;
		else if ( strMonth.equals("Mar") ) nMonth = 3;
		else if ( strMonth.equals("Apr") ) nMonth = 4;
		else if ( strMonth.equals("May") ) nMonth = 5;
		else if ( strMonth.equals("Jun") ) nMonth = 6;
		else if ( strMonth.equals("Jul") ) nMonth = 7;
		else if ( strMonth.equals("Aug") ) nMonth = 8;
		else if ( strMonth.equals("Sep") ) nMonth = 9;
		else if ( strMonth.equals("Oct") ) nMonth = 10;
		else if ( strMonth.equals("Nov") ) nMonth = 11;
		else if ( strMonth.equals("Dec") ) nMonth = 12;
		System.out.println(""+nMonth + "월" + nDay+"일");
		
		
		
	}
	
	/**
	 * <pre>
	 * 로드 했던 랭크 스코어를 비교검색하고
	 * 세이빙 하는 스코어를 로드 할 수 있게
	 * 한쪽으로 몰으기 위한 작업이다.
	 * </pre> 
	 */
	public static void RankSave( int nTheme, int Score )
	{
		// A zero score is never ranked.
		if (Score==0)
		{
			System.out.println("[RankSave] Score = 0 , do nothing" );
			return ;
		}
		MonthDateCheck();
		
		//정보를 가져와서 분류한다...
		ScoreCheck( Score,  ct.nRankScore[nTheme], ct.nRankMonth[nTheme], ct.nRankDate[nTheme],nTheme);
	}
	
	public static void RankLoad( )
	{
		
	}
	
	/**
	 * <pre>
	 * 받아온 스코어를 분류한다.
	 * </pre> 
	 */
	public static void ScoreCheck(int nScore,int[] nRankScore, int[] nRankMonth,int[] nRankDay, int nTheme)
	{
		// From here the DataFile entry and the ct arrays for this theme are the same arrays, so
		// the insertion below changes both.
		m_Datafile[nTheme].nScore	= 	nRankScore;
		m_Datafile[nTheme].nMonth   =	nRankMonth;
		m_Datafile[nTheme].nDate    =	nRankDay;
		
		int i, j;
	
		// Scans from the top rank; a tie goes above the equal entry. With scores 500, 300, 100 and
		// a new 300, i stops at 1, 300 and 100 move down one place, and the new score lands at
		// rank 1.
		for ( i = 0; i < ct.MAX_RANK; ++i )
			if ( nScore >= m_Datafile[nTheme].nScore[i] )
			{
				// Moves entries down from the bottom up so none is overwritten before it is
				// copied; the last entry falls off the table.
				for ( j = ct.MAX_RANK - 1; j > i; --j )
				{
					m_Datafile[nTheme].nScore[j] = m_Datafile[nTheme].nScore[j-1];
					m_Datafile[nTheme].nMonth[j] = m_Datafile[nTheme].nMonth[j-1];
					m_Datafile[nTheme].nDate[j] = m_Datafile[nTheme].nDate[j-1];
				}
				m_Datafile[nTheme].nScore[i] = nScore;
				m_Datafile[nTheme].nMonth[i] = nMonth;
				m_Datafile[nTheme].nDate[i] = nDay;
				
				// Only one insertion is made; a score lower than every entry changes nothing.
				break;
			}
		System.out.println("ScoreCheck");	
	}
	
	
	
}
