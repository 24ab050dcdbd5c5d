/*
 * Loads JPEG files from a device folder through the file connection API and turns them into images
 * of a requested size. OpenImage lists the folder's *.jpg entries twice, once to size an
 * ImageListObj and once to fill it, and keeps the folder connection in fconnRoot. SetCamImageData
 * lists the folder again into the shared listOfFiles cursor, and the enumeration-based createImage
 * overloads advance that cursor one entry per call. Files larger than LARGESTBYTESTREAM are never
 * decoded whole; only the second embedded JPEG (the next FF D8 … FF D9 run) is pulled out. The
 * static fields imgWidth, imgHeight and url record details of the most recently loaded file.
 */
package lib;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Image loading and scaling helpers **/
public class ImageFunctions {
    private long freeMem = Runtime.getRuntime().freeMemory();
    /**
     * Files whose reported size exceeds this value are streamed through getThumbFromFile, and byte
     * arrays longer than it go to getJPEGthumb instead of a full decode.
     */
    private static final int LARGESTBYTESTREAM = 	1677721;		/** Largest Byte image stream that the JVM can handle		**/
    /**
     * Sizes the buffer getThumbFromFile allocates on every call; a thumbnail longer than this
     * overruns the array, which that method catches, returning null.
     */
    private static final int THUMB_MAX_SIZE = 	162840;		/** Largest Byte Thumbimage stream that the JVM can handle	**/

	/**
	 * Set from the decoded image before rescaleImage runs, so these hold the source size of the
	 * last loaded file, not the scaled size.
	 */
	public static int imgWidth;
	public static int imgHeight;
	
    /**
     * Number of entries added by the last OpenImage; Release sets it back to zero.
     */
    static int nImageNum = 0;
    /**
     * Folder connection opened by OpenImage and kept open so SetCamImageData can list it again; it
     * is closed only when OpenImage opens another folder.
     */
    static FileConnection fconnRoot = null;
    static FileConnection fconn = null;
    /**
     * Shared cursor over folder entries: each enumeration-based createImage call consumes one
     * element, and OpenImage and SetCamImageData replace it with a fresh listing.
     */
    static Enumeration listOfFiles;
    /**
     * Running count of entries consumed by createImage(cW, cH, bscale, num) since the last
     * OpenImage; SetCamImageData does not reset it.
     */
    static int nImagePos = 0;

    /**
     * When both limits are zero CheckImageQuota accepts every file; otherwise nQuotaSiz is
     * compared with the file size in bytes and nQuotaRes with width*height*4.
     */
    public static long nQuotaSiz = 0;
    public static long nQuotaRes = 0;
    
    /**
     * Last URL opened by CheckImageQuota or a createImage overload; it is updated even when that
     * load later fails.
     */
    static String url = null;

    /**
     * Inner, non-static class, so it needs an ImageFunctions instance; the constructor below
     * creates the shared static ImageList. Name, thumbnail and status arrays are parallel and
     * indexed by the file's listing position.
     */
    public class ImageListObj {

    	/**
    	 * SetCamImageData skips entries using a literal 9, so changing this value alone makes the
    	 * two page sizes disagree.
    	 */
    	public int MAX_ENTRY_PER_PAGE = 9;	/** Maximum image number per page **/

    	public int Count;	/** Found image count **/
    	public int Index;	/** Current index **/

    	public String ImageName[];
    	public Image  ImageThumb[];
    	/**
    	 * True means the entry is usable; SetLoadFail clears it, and every page walk skips entries
    	 * that are false.
    	 */
    	public boolean Status[];

    	public boolean IsLast;
    	public boolean IsFirst;

    	private boolean  Isloading;

    	/**
    	 * Index starts at 0 here but at -1 after Init, which changes what the first GetPageNext
    	 * call returns.
    	 */
    	public ImageListObj() {
    		Count = 0;
    		Index = 0;

    		ImageName = null;
        	ImageThumb = null;
        	Status = null;

        	IsLast = false;
        	IsFirst = false;

        	Isloading = false;
    	}

    	/**
    	 * Index -1 means before the first page, so the next GetPageNext returns 0. The arrays are
    	 * dropped, so Create must run before Add.
    	 */
    	public void Init() {
    		System.out.println("[ImageListObj] Init");

    		Count = 0;
    		Index = -1;

    		ImageName = null;
        	ImageThumb = null;
        	Status = null;

        	IsLast = false;
        	IsFirst = false;

        	Isloading = false;
    	}

    	/**
    	 * Count is not reset here, so Init is expected first; Add beyond count throws
    	 * ArrayIndexOutOfBoundsException.
    	 */
    	public void Create(int count) {
    		System.out.println("[ImageListObj] Create");

    		ImageName = new String[count];
        	ImageThumb = new Image[count];
        	Status = new boolean[count];

        	for(int idx = 0; idx < count; idx++) {
        		ImageName[idx] = null;
            	ImageThumb[idx] = null;
            	Status[idx] = false;
        	}
    	}

    	/**
    	 * After this the arrays are null, so Add, Create-free page walks and SetLoadFail fail
    	 * until Create is called again.
    	 */
    	public void Release() {
        	for(int idx = 0; idx < Count; idx++) {
        		ImageName[idx] = null;
            	ImageThumb[idx] = null;
        	}
        	ImageName = null;
        	ImageThumb = null;
        	Status = null;

        	Runtime.getRuntime().gc();
    	}

    	/**
    	 * Appends at the Count position and marks the entry usable; the arrays must already have
    	 * room from Create.
    	 */
    	public void Add(String fname) {
    		System.out.println("[ImageListObj] Add image");

    		ImageName[Count] = fname;
    		Status[Count] = true;

    		System.out.println("[ImageListObj] ImageName : " + ImageName[Count]);

    		Count++;
    	}

    	/**
    	 * Moves Index past up to MAX_ENTRY_PER_PAGE usable entries and returns the position after
    	 * them, or -1 when the end was reached. With Count 20, all usable and Index 0, the calls
    	 * return 9, 18, -1, then 0 again. With Count 5 the loop stops after five steps, so the
    	 * first call already returns -1.
    	 */
    	public int GetPageNext() {
    		int idx = 0;
    		
    		// A negative Index comes from Init or from a previous call that ran off the end, so
    		// the walk wraps to the start.
    		if(Index < 0) { // End of list
    			Index = 0;
    			return Index;
    		}

    		for(idx = 0; idx < MAX_ENTRY_PER_PAGE && idx < Count; idx++) {
    			while(Index < Count && false == Status[Index])
    				Index++;
    			if(Index >= Count)
    				break;
    			Index++;
    		}

    		// Fewer than a full page of steps means the list ended, so Index is marked -1 to make
    		// the next call wrap.
    		if(idx != MAX_ENTRY_PER_PAGE)
    			Index = -1;

    		return Index;
    	}

    	/**
    	 * Finds the array position of the nidx-th usable entry on page npage by walking over
    	 * npage*MAX_ENTRY_PER_PAGE+nidx usable entries, then stores that position minus one in
    	 * Index so GetNext returns it. With 20 usable entries, npage 1 and nidx 2, calcidx is 11,
    	 * idx ends at 11, IsLast is true because 11+9 >= 20, and Index becomes 10.
    	 */
    	public int GetPageIndex(int npage, int nidx) {

    		int idx = 0;
    		int pnt = 0;
    		
    		if(npage < 0)
    			npage = 0;
    		
    		int calcidx = npage*MAX_ENTRY_PER_PAGE+nidx;

    		IsLast = false;
    		if(npage == 0)
    			IsFirst = true;
    		else
    			IsFirst = false;

    		System.out.println("[ImageListObj] calcidx : " + calcidx);
    		
    		Index = 0;
    		
    		while(pnt < calcidx) {
    			while(idx < Count) {
    				if( true == Status[idx]) {
    					break;
    				}
    				idx++;
    			}
    			
    			// Too few usable entries: idx falls back to 0, so Index becomes -1 and GetNext
    			// then returns the first usable entry.
    			if( idx >= Count ) {
    				idx = 0;
    				System.out.println("[ImageListObj] >>> Page not found");
    				break;
    			}
    			else {
    				pnt++;
    				idx++;
    			}
    		}

    		// Compares an array position with Count, so unusable entries after idx still count
    		// toward filling the last page.
    		if( (idx + MAX_ENTRY_PER_PAGE) >= Count )
    			IsLast = true;
    		else
    			IsLast = false;

    		System.out.println("[ImageListObj] Get index for Page/Index : " + npage + "," + nidx);
    		System.out.println("[ImageListObj] Start Index : " + idx);
    		
    		Index = idx - 1;

    		return Index;
    	}

    	/**
    	 * Returns the first usable position after index and moves Index there; on -1, Index stays
    	 * unchanged.
    	 */
    	public int GetNextValidIndex(int index) {
    		int idx = index + 1;
    		while(idx < Count) {
        		if( true == Status[idx] ) {
        			break;
        		}
    			idx++;
    		}

    		if(idx < Count) {
    			Index = idx;
    			return idx;
    		}
    		else
    			return -1;
    	}

    	public int GetNext() {
    		return GetNextValidIndex(Index);
    	}

    	/**
    	 * Positions outside 0..Count-1 give null instead of throwing.
    	 */
    	public String GetFileName(int index) {
    		if( index < Count && index >= 0 ) {
    			return ImageName[index];
    		}
    		else
    			return null;
    	}

    	/**
    	 * The index is not range-checked; the entry is then skipped by GetPageNext, GetPageIndex
    	 * and GetNextValidIndex.
    	 */
    	public void SetLoadFail(int index) {
    		Status[index] =  false;
    	}

    	
    	public boolean IsFirstPage() {
    		return IsFirst;
    	}

    	public boolean IsLastPage() {
    		return IsLast;
    	}

    	public boolean IsLoading() {
    		return Isloading;
    	}

    	/**
    	 * Plain flag with no synchronisation; callers pair LoadingStart with LoadingDone
    	 * themselves.
    	 */
    	public void LoadingStart() {
    		Isloading = true;
    	}

    	public void LoadingDone() {
    		Isloading = false;
    	}
    	
    }

    /**
     * Static, yet assigned by each ImageFunctions constructor, so a new instance replaces the list
     * every static method uses.
     */
    public static ImageListObj ImageList;


    public ImageFunctions() {
    	ImageList = new ImageListObj();
    }

    /**
     * Only the image count is cleared; the folder connection, cursor and ImageList are left as
     * they are.
     */
    public void Release() {
        nImageNum = 0;
    }

    // Scale Image Method code
    public static Image getScaledImage(Image dispImage, int width, int height) {
    	// Scales are ratios of source to target size in fixed point with 9 fractional bits, and
    	// the larger one is used so the result fits both bounds while keeping the aspect ratio.
    	// For 640x480 into 320x240, both scales are 1024, and resize then gives (640<<9)/1024 =
    	// 320 by 240.
    	if (dispImage != null) {
    		final int imWidth = dispImage.getWidth();
    		final int imHeight = dispImage.getHeight();
    		//resize
    		final int widthScale = (imWidth << 9) * 4 /( width  * 4);
    		final int heightScale = (imHeight << 9) * 1/ height;
    		final int chosenScale = Math.max(widthScale, heightScale);

    		// Rotation 0 is passed; resize does not apply rotation.
    		dispImage = resize(dispImage, 0, chosenScale, 9);
    	}
    	return dispImage;
    }

    public static Image getJPEGthumb( byte[] fileBytes ) 
    {
    	int startIndex = 0;
    	int endIndex   = 0;
	        
        Image image;
        try 
        {
        	// Only data starting with the SOI marker FF D8 is searched. Scanning from offset 2
        	// finds the next FF D8, which starts the embedded image, then the first FF D9 after
        	// it. With FF at s and D9 at e+1, the slice starts at s with length e-s+2, covering
        	// both markers.
        	if (isJPEG(fileBytes[0],fileBytes[1]))
        	{
	        	// These loops have no array bound; if a marker is missing the index runs off the
	        	// end and the catch below returns null.
	        	for(startIndex=2;true;startIndex++) 
	        	{
                    if ((fileBytes[startIndex]==((byte) 0xFF)) && ((fileBytes[startIndex+1]&(byte)0xff)==((byte) 0xD8))) 
                    {
                        startIndex++;
	                    for(endIndex=startIndex+1;true;endIndex++) 
	                    {
                            if ((fileBytes[endIndex]==((byte) 0xFF)) && ((fileBytes[endIndex+1]&(byte)0xff)==((byte) 0xD9))) 
	                        {
	                            endIndex++;
	                             break;
	                        }
	                    }
	                    image = Image.createImage(fileBytes,startIndex-1,endIndex-startIndex+2);
	                    return image;
	                }
	            }
	        }
	        fileBytes = null;
        }
        catch(Throwable e) 
        {
                // Catching Throwable also covers OutOfMemoryError, so this method reports any
                // failure as a null result.
                System.out.println("Thrown in getJPEGthumb(fileBytes): No Thumb? " +e.getMessage()+" "  + e.toString());
                image = null;
                System.gc();
        }
        return null;
    }

    /**
     * Reads exactly no_of_filebytes bytes with readFully; a short stream, a missing stream or a
     * failed allocation gives null.
     */
    private static byte[] readStream(InputStream inStr, int no_of_filebytes) {
        byte[] byteArray = null;
        
        try {
            DataInputStream newStr = new DataInputStream(inStr);
            byteArray = new byte [no_of_filebytes];
            newStr.readFully(byteArray);
            // Closing the DataInputStream also closes the wrapped stream, so the caller's later
            // close is a second close.
            newStr.close();            
            return byteArray;
        }
        catch(Exception e) {
            System.out.println("Error readStream : " + e.toString());
        }
        catch(Error err) {
            System.out.println("Error readStream : " + err.toString());
        }
        return null;
    }

    private static boolean isJPEG(byte firstByte,byte secondByte) {
        if((firstByte&0xff)==0xff && (secondByte&0xff) == 0xD8) return true;
        return false;
    }

    /**
     * Streaming counterpart of getJPEGthumb for files too big to hold in memory: it reads one byte
     * at a time and keeps only the embedded image.
     */
    private static Image getThumbFromFile(InputStream str) 
    {
        byte EXIFTHUMB[]  = new byte[THUMB_MAX_SIZE];
        byte tmpbyte[] = new byte[1];
    	byte firstByte = 0;
    	byte secondByte = 0;
    	byte rByte = 0;
    	int boffset = 0;
        try 
        {
            str.read(tmpbyte);
            firstByte = tmpbyte[0];
            str.read(tmpbyte);
            secondByte = tmpbyte[0];
            if(isJPEG(firstByte,secondByte))
            {
                for(;true;) 
                {
                    // rByte holds the previous byte, so a D8 counts only right after FF; an FF
                    // followed by another FF keeps the scan going.
                    if (rByte==((byte) 0xFF)) 
                    {
                        if(str.read(tmpbyte) < 0) break;
                        rByte = tmpbyte[0];
                        if((rByte&(byte)0xff)==((byte) 0xD8)) 
                        {
                            EXIFTHUMB[boffset++]=((byte) 0xFF);
                            EXIFTHUMB[boffset++]=rByte;
                            rByte = 0;
                            for(;true;) 
                            {
                                if (rByte==((byte) 0xFF))
                                {
                                    str.read(tmpbyte);
                                    rByte=tmpbyte[0];
                                    EXIFTHUMB[boffset++]=rByte;
                                    // After D9 an extra FF is stored, and the image is created
                                    // with length boffset-1, which drops it, so the buffer ends in
                                    // FF D9.
                                    if((rByte&(byte)0xff)==((byte) 0xD9)) 
                                    {
                                        EXIFTHUMB[boffset++]=(byte)0xFF;
                                        break;
                                    }
                                }
                                else {
                                    str.read(tmpbyte);
                                    rByte=tmpbyte[0];
                                    EXIFTHUMB[boffset++]=rByte;
                                }
                            }
                            Image im = Image.createImage(EXIFTHUMB,0,boffset-1);
                            EXIFTHUMB = null;
                            System.gc();
                            // On this path the stream is not closed here; every caller shown
                            // closes it after the call.
                            return im;
                        }
                    } else {
                        if(str.read(tmpbyte) < 0) break;
                        rByte = tmpbyte[0];
                    }
                }
            }
            str.close();

        }
        catch(Exception ex) {
            System.out.println(" getThumbFromFile(): " + ex.toString());
        }
        catch(Error err) {
            System.out.println(" getThumbFromFile(): " + err.toString());
        }
        return null;
    }
    /**
     * check whether the file does not exceed the quota limit
     * @param currentFile - URL of the file to check
     * @return false if the file exceeds the size or resolution quota, or on error;
     * true  if no quota is set or the file passed both limits
     */
    public static boolean CheckImageQuota(String currentFile)
    {
        try
        {
                    System.gc();

                    // Both limits are skipped only when both are zero; once either is set, both
                    // the size and the resolution test apply.
                    if(nQuotaSiz == 0 && nQuotaRes == 0 ) {
                        System.out.println("[CheckImageQuota] nQuota file size = " + nQuotaSiz);
                        System.out.println("[CheckImageQuota] nQuota resolution = " + nQuotaRes);
                        return true;
                    }

                    System.out.println("[CheckImageQuota] >>> started");

                    url = currentFile;

                    System.out.println("[CheckImageQuota] URL : " + url);

                    fconn = (FileConnection)Connector.open(url);
                    InputStream inStream = fconn.openInputStream();

                    System.out.println("[CheckImageQuota] Read byte stream for file");

                    // The size test runs before any read, so a file over nQuotaSiz is never
                    // loaded.
                    int fsiz = (int)fconn.fileSize();
                    if (fsiz > nQuotaSiz) {
                        System.out.println("[CheckImageQuota] @@@@@ Quota not accepted : File size limit");
                        System.out.println("[CheckImageQuota] ==> file size: " + fsiz);

                        inStream.close();
                        fconn.close();

                        return false;
                    }
                    else {
                        // The file is decoded in full only to learn its dimensions; data above
                        // LARGESTBYTESTREAM would be measured from its embedded thumbnail instead.
                        byte[] fileBytes = readStream(inStream, (int)fconn.fileSize());

                        inStream.close();
                        fconn.close();

                        System.out.println("[CheckImageQuota] Create image for checking mem req");

                        Image testimg = createImage(fileBytes);
                        fileBytes = null;

                        if (testimg == null) {
                            System.out.println("[CheckImageQuota] @@@@@ Error: cannot create Image object");
                            System.out.println("[CheckImageQuota] ==> Required Mem: " + fsiz
                                    + ", Available Mem: " + (Runtime.getRuntime().freeMemory()));
                            return false;
                        }

                        int w = testimg.getWidth();
                        int h = testimg.getHeight();

                        testimg = null;

                        // Four bytes per decoded pixel: a 640x480 image needs 1,228,800, which
                        // must not exceed nQuotaRes.
                        if (w*h*4 <= nQuotaRes)
                            return true;
                        else {
                            System.out.println("[CheckImageQuota] @@@@@ Quota not accepted : Resolution limit");
                            System.out.println("[CheckImageQuota] ==> resolution: " + w*h*4);

                            return false;
                        }
                    }
            }
                catch(java.lang.Exception ex)
                {
                    System.out.println("ImageFunctions::CheckImageQuota " + ex.toString() + " " + ex.getMessage());
                    return false;
                }
                catch(java.lang.Error err)
                {
                    System.out.println("ImageFunctions::CheckImageQuota " + err.toString() + " " + err.getMessage());
                return false;
                }
        }

    public int GetImageNum() {
    	return nImageNum;
    }

    public static void OpenImage(String filename) {
        String currentFile;
        int    nImgCount = 0;

        // Resets the image count and the running position that createImage(cW, cH, bscale, num)
        // compares against.
        nImagePos = 0;
        nImageNum = 0;

        try
        {
            System.out.println("[OpenImage] >>> Function start");

            // Only one folder connection is held at a time, so the previous one is closed before
            // opening the new folder.
            if(fconnRoot != null) fconnRoot.close();
            fconnRoot = (FileConnection)Connector.open(filename);

            System.out.println("[OpenImage] Folder: " + filename);

            ImageList.Init();
            System.out.println("[OpenImage] Load JPG files");

            // The first pass only counts entries because Create needs the array size before
            // anything is added; the true argument includes hidden files.
            listOfFiles = fconnRoot.list("*.jpg",true);
            while(listOfFiles.hasMoreElements()) {
				listOfFiles.nextElement();
				nImgCount++;
            }

            System.out.println("[OpenImage] --- all count: " + nImgCount);

            // If the folder gains a file between the two listings, Add overruns the arrays, the
            // exception is caught below, and the list stays partly filled.
            ImageList.Create(nImgCount);

			listOfFiles = fconnRoot.list("*.jpg",true);
            while(listOfFiles.hasMoreElements()) {

            	// Every listed file is added; CheckImageQuota is not called here. This loop leaves
            	// listOfFiles exhausted, so enumeration-based createImage calls return null until
            	// SetCamImageData lists the folder again.
            	currentFile = fconnRoot.getURL() + (String)listOfFiles.nextElement();

            		System.out.println("[OpenImage] Quota accepted, Added to list");
            		ImageList.Add(currentFile);
            		nImageNum++;
            }

            System.out.println("[OpenImage] Accepted img count: " + nImageNum);

            System.out.println("[OpenImage] >>> Function end");
        }
        catch(java.lang.Exception ex)
        {
            System.out.println("ImageFunctions::createImage " + ex.toString() + " " + ex.getMessage());
        }
        catch(java.lang.Error err)
        {
            System.out.println("ImageFunctions::createImage " + err.toString()  + " " + err.getMessage());
        }
    }

    public static Image createImage(int cW, int cH, boolean bscale)
    {
        Image rImage = null;
        String currentFile;
        try
        {
                        // An exhausted cursor gives null without opening anything.
                        if(listOfFiles.hasMoreElements()) {
                            currentFile = (String)listOfFiles.nextElement();
                            fconn = (FileConnection)Connector.open(fconnRoot.getURL() + currentFile);
                            if(fconn == null) return null;
                            InputStream inStream = fconn.openInputStream();

                            url = fconnRoot.getURL() + currentFile;
    	            // Oversized files are streamed for their embedded thumbnail; others are read
    	            // whole and decoded.
    	            if(fconn.fileSize() > LARGESTBYTESTREAM) {
    					rImage = getThumbFromFile(inStream);
    					inStream.close();
    					fconn.close();
    	            }
    	            else {
    	                byte[] fileBytes = readStream(inStream, (int)fconn.fileSize());
                            inStream.close();
                            fconn.close();
                            rImage = createImage(fileBytes);
                                fileBytes = null;
                                System.gc();
                    }

                            // If no image was produced, getWidth throws NullPointerException,
                            // which the catch turns into a null result.
                            imgWidth = rImage.getWidth();
                            imgHeight = rImage.getHeight();

                    // rescaleImage stretches to exactly cW by cH, so the aspect ratio is not kept.
                    return rescaleImage(rImage,cW,cH);
                        }
                        return null;
        }

           	    catch(java.lang.Exception ex)
        {
        	System.out.println("ImageFunctions::createImage " + ex.toString() + " " + ex.getMessage());
        }
        catch(java.lang.Error err)
        {
            System.out.println("ImageFunctions::createImage " + err.toString()  + " " + err.getMessage());
        }
        return null;
    }

    public static Image createImage(int cW, int cH, boolean bscale, String str)
    {
        Image rImage = null;

        try
        {
                        // Same load-and-stretch path as the cursor version, but for an explicit
                        // URL; it does not touch listOfFiles, nImagePos or ImageList.
                        fconn = (FileConnection)Connector.open(str);
                        InputStream inStream = fconn.openInputStream();
                        url = fconn.getURL();
			    	if(fconn.fileSize() > LARGESTBYTESTREAM) {
		                rImage = getThumbFromFile(inStream);
		                inStream.close();
		                fconn.close();
                    }
                    else {
                        byte[] fileBytes = readStream(inStream, (int)fconn.fileSize());
                        inStream.close();
                        fconn.close();
                        rImage = createImage(fileBytes);
                            fileBytes = null;
                            System.gc();
                        }

                        imgWidth = rImage.getWidth();
                        imgHeight = rImage.getHeight();
                    return rescaleImage(rImage,cW,cH);
        }
       	    catch(java.lang.Exception ex)
        {
        	System.out.println("ImageFunctions::createImage " + ex.toString() + " " + ex.getMessage());
        }
        catch(java.lang.Error err)
        {
            System.out.println("ImageFunctions::createImage " + err.toString()  + " " + err.getMessage());
        }
        return null;
    }

    public static Image createImage(int cW, int cH, boolean bscale, int num) {
        Image rImage = null;
        String currentFile;

        try {
            // Each call consumes one cursor entry, and only the call whose running count equals
            // num decodes it. With num 3 after OpenImage, the first two calls open and close their
            // files and return null, and the third loads its image.
            if(listOfFiles.hasMoreElements() == false) {
                return null;
            }
            currentFile = (String)listOfFiles.nextElement();
                    fconn = (FileConnection)Connector.open(fconnRoot.getURL() + currentFile);
                    InputStream inStream = fconn.openInputStream();

                    // nImagePos is counted from the last OpenImage, so entries skipped by
                    // SetCamImageData are not included.
                    nImagePos++;
                    if(nImagePos != num) {
                        inStream.close();
                        fconn.close();
                        return null;
                    }
			    	if(fconn.fileSize() > LARGESTBYTESTREAM) {
		                rImage = getThumbFromFile(inStream);
		                inStream.close();
		                fconn.close();
                    }
                    else {
                        byte[] fileBytes = readStream(inStream, (int)fconn.fileSize());
                        inStream.close();
                        fconn.close();
                        rImage = createImage(fileBytes);
                            fileBytes = null;
                            System.gc();
                        }

                        imgWidth = rImage.getWidth();
                        imgHeight = rImage.getHeight();
                    return rescaleImage(rImage,cW,cH);
        }
        catch( java.lang.Exception ex ) {
        	System.out.println("ImageFunctions::createImage " + ex.toString() + " " + ex.getMessage());
        	return null;
        }
        catch( java.lang.Error err ) {
            System.out.println("ImageFunctions::createImage " + err.toString()  + " " + err.getMessage());
            return null;
        }
    }

    public static Image createImage( Image is, int cW, int cH ) 
    {
        try 
        {
                // Image.createImage(Image) gives an immutable image, which getScaledImage then
                // shrinks while keeping the aspect ratio, unlike rescaleImage.
                return  getScaledImage(Image.createImage(is),cW,cH);
    }
        catch( java.lang.Exception ex )
        {
            System.out.println("createImage(is) " + ex.toString() + " " + ex.getMessage());
        }
        catch( java.lang.Error err )
        {
            System.out.println("createImage(is) " + err.toString()  + " " + err.getMessage());
        }
            return null;
    }

    public static Image createImage( InputStream is, int cW, int cH ) 
    {
        try 
        {
        	// Decodes straight from the stream and keeps the aspect ratio through getScaledImage.
        	return  getScaledImage(Image.createImage(is),cW,cH);
        }
        catch( java.lang.Exception ex ) {
        	System.out.println("createImage(is) " + ex.toString() + " " + ex.getMessage());
        }
        catch( java.lang.Error err ) {
        	System.out.println("createImage(is) " + err.toString()  + " " + err.getMessage());
        }
        return null;
    }

    private static Image createImage(byte[] encodedImage)
	{
		Image dispImage = null;
		try{
		    System.out.println("Total memory: " + Runtime.getRuntime().totalMemory() );
	    	System.out.println("Free memory: " + Runtime.getRuntime().freeMemory() );
	        System.out.println("App: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
		    System.out.println("encodedImage.length: " + encodedImage.length );
			// Too large to decode whole: fall back to the embedded thumbnail
			if(encodedImage.length > LARGESTBYTESTREAM) return getJPEGthumb(encodedImage);
			if(dispImage != null) return null;
		   	// Decodes the whole array; a decode exception or out-of-memory error goes to the catch
		   	// blocks below.
		   	dispImage = Image.createImage(encodedImage, 0, encodedImage.length);
		   	return dispImage;
		}catch (Exception e) {
			// Memory is reclaimed first, then the embedded thumbnail is tried; getJPEGthumb
			// catches its own failures and returns null.
			System.gc();
			try {
					return getJPEGthumb( encodedImage );
			}catch (Exception e2) {
				System.out.println( " ImageFunctions::createImage " + e2.toString() );
				return null;
			}
            }catch( Error err ){
                      System.gc();
                      try {
                                    return getJPEGthumb( encodedImage );
                      }catch (Exception e2) {
                                    System.out.println( " ImageFunctions::createImage " + e2.toString() );
                                    return null;
                      }
		}
	}

    /**
     * Simple nearest-neighbour scaler method for images.
     *
     * @param inImage Input image.
     * @param rotation Rotation of the output image (not applied).
     * @param scaleFactor Factor for imagescaling, is the ratio between input and output sizes*2^scalePwr
     * @param scalePwr Power of the scaling factor, is the ratio between input and output
     *               sizes with the exponential 2^scalePwr.
     *
     * @return Created image, as a new image of the device. <code>null</code> indicates an error
     * 		   of image (rescaled image) creation.
     */
    public static Image resize(Image inImage, int rotation, int scaleFactor, int scalePwr) {

        // Coordinates are fixed point with scalePwr fractional bits; the loops sample nearest
        // source pixels row by row, so only one input row and one output row are buffered.
        if(inImage == null) return null;

        final int  inImWidth = inImage.getWidth();
        final int  inImHeight = inImage.getHeight();

        final int rgbRowIn[] = new int[inImWidth];	/* RGB-row of the input image, simple output of GetRGB */

        // Output size is input size times 2^scalePwr divided by scaleFactor: width 640 with
        // scalePwr 9 and scaleFactor 1024 gives 320.
        final int outHeight = (inImHeight << scalePwr) / scaleFactor;
        final int outWidth = (inImWidth << scalePwr) / scaleFactor;

        int inImStartW = 0;
        // The horizontal start does not move, so every getRGB call reads a full row from column 0.
        int inImStepW = 0;
        int inImStartH = 0;
        // Output row h samples input row (h*scaleFactor)>>scalePwr; with scaleFactor 1024 and
        // scalePwr 9 that is row 2h.
        int inImStepH = scaleFactor;
        int rgbRowStartIndex = 0;
        int stepRgbRow = scaleFactor;
        int getRGBwidth = inImWidth;
        int getRGBheight = 1;

        final int[] rgbRowOut = new int[outWidth];

        Image outImage = Image.createImage(outWidth, outHeight);

        if(outImage == null) return null;

        final Graphics imGraphic = outImage.getGraphics();

        if(imGraphic == null || rgbRowIn == null || rgbRowOut == null ) {
            outImage = null;
            return null;
        }

        int h = 0;
        int currW;
        int inIm_X;
        int inIm_Y;

        for(h = 0; h < outHeight; h++) {

            currW = rgbRowStartIndex;

            inIm_X = Math.max(0, Math.min(inImWidth - 1, inImStartW   >> scalePwr));
            inIm_Y = Math.max(0, Math.min(inImHeight - 1, inImStartH  >> scalePwr));

            inImage.getRGB(rgbRowIn, 0, getRGBwidth, inIm_X, inIm_Y, getRGBwidth, getRGBheight);

            for(int w = 0; w < outWidth; w++) {
                // Output column w takes input column (w*stepRgbRow)>>scalePwr, the same
                // nearest-neighbour rule as for rows.
                rgbRowOut[w] = rgbRowIn[Math.max(0, Math.min(rgbRowIn.length, currW >> scalePwr))];
                currW += stepRgbRow;
            }
            // processAlpha is false, so each row is drawn opaque and source transparency is lost.
            imGraphic.drawRGB(rgbRowOut, 0, outWidth, 0, h, outWidth, 1, false);

            inImStartW += inImStepW;
            inImStartH += inImStepH;
        }

        return outImage;
    }

    /* resize images to the given width and height
    */
    public static Image resizeImage( Image originalImage, int width, int height, boolean alpha, int alphaValue ) 
    {
    	// alphaValue is moved into the top byte of each ARGB pixel written in alpha mode.
    	final int _alpha = alphaValue << 24;
    	// A null source yields a blank mutable image of the requested size.
    	if (originalImage == null) 
    		return Image.createImage(width, height);
    	final int orig_h = originalImage.getHeight();
    	final int orig_w = originalImage.getWidth();
    	// Same size returns the very same image object, and alpha mode is not applied in that
    	// case.
    	if (orig_w == width && orig_h == height)
    		return originalImage;

    	// The whole source is held as ints, orig_w*orig_h*4 bytes, plus width*height*4 for the
    	// result.
    	int[] orig = new int[orig_h * orig_w];
    	originalImage.getRGB(orig, 0, orig_w, 0, 0, orig_w, orig_h);

    	int[] newbuffer = new int[height * width];
    	for (int i = 0; i < height; i++)
    	{
    		for (int j = 0; j < width; j++)
    		{
    			final int loc = i * width + j;
    			// Nearest source pixel: row (i*orig_h)/height and column j*orig_w/width. Going
    			// from 100x50 to 50x25, output (i=10, j=20) reads row 20, column 40, index 2040.
    			final int index = i * orig_h / height * orig_w + j * orig_w / width;
    			if (alpha) {
    				// In alpha mode, pixels whose colour is 0xffffff or 0 are left at 0, fully
    				// transparent. Every other colour gets alphaValue in the top byte.
    				if (((orig[index] & 0xffffff) != 0xffffff) && ((orig[index] & 0xffffff) != 0x0))
    					newbuffer[loc] = _alpha + (orig[index] & 0xffffff);
    			} else {
    				newbuffer[loc] = orig[index];
    			}
    		}
    	}
    	// processAlpha follows the alpha flag, so without it the top byte is ignored and the image
    	// is opaque.
    	Image newImage = Image.createRGBImage(newbuffer, width, height, alpha);
    	orig = null;
    	newbuffer = null;
    	return newImage;
    }

	public static Image rescaleImage(Image image,int width, int height) {

		try {

		    // A null image throws here, and the catch returns null; a non-positive size fails in
		    // createImage below and is caught the same way.
		    int sourceWidth  = image.getWidth();
		    int sourceHeight = image.getHeight();

		    Image newImage = Image.createImage(width, height);

		    if(newImage == null) return null;
		    
		    Graphics g = newImage.getGraphics();

		    System.out.println("ImageFunctions.rescaleImage()");

		    // One drawRegion call per target pixel, copying source pixel (x*sourceWidth/width,
		    // y*sourceHeight/height); a 160x120 target takes 19,200 calls.
		    for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
		        	g.drawRegion(image,
		        			x * sourceWidth / width, y * sourceHeight / height,
		        			1, 1, 0,
		        			x, y,
		        			Graphics.TOP | Graphics.LEFT);
		    	}
		    }

		    System.out.println("ImageFunctions.rescaleImage() / w="+width+",h="+height);

		    return newImage;
		}
		catch(java.lang.Exception ex)
		{
			System.out.println("ImageFunctions::rescaleImage " + ex.toString() + " " + ex.getMessage());
			return null;
		}
		catch(java.lang.Error err)
		{
		    System.out.println("ImageFunctions::rescaleImage " + err.toString()  + " " + err.getMessage());
			return null;
		}
	}

	public static String GetUrl() 
	{
		return url;
	}

	/**
	 * Lists the folder again and skips Page*9 entries so the next cursor-based createImage returns
	 * the first image of that page: Page 2 skips 18. OpenImage must run first; with fconnRoot null
	 * the exception is caught and listOfFiles stays null.
	 */
	public void SetCamImageData(int Page)
	{
		listOfFiles = null;
		try {
			listOfFiles = fconnRoot.list("*.jpg",true);

			for(int i = 0; i < (Page*9); i++) 
			{
                            // Stops early when the folder has fewer entries than the pages being
                            // skipped, leaving the cursor exhausted.
                            if(listOfFiles.hasMoreElements() == false) {
                                    break;
                            }
                            listOfFiles.nextElement();
			}
		}
		catch(java.lang.Exception ex)
                {
                    System.out.println("ImageFunctions::SetCamImageData " + ex.toString() + " " + ex.getMessage());
                }
                catch(java.lang.Error err)
                {
                    System.out.println("ImageFunctions::SetCamImageData " + err.toString()  + " " + err.getMessage());
                }
	}
}
