package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Paging over the photo folder's list, nine to a page, skipping photos that failed to load. */
public class ImageListTest
{
	@Test
	public void pagesSkipFailedPhotosAndTheLastPageIsFlagged()
	{
		new ImageFunctions();
		ImageFunctions.ImageListObj list = ImageFunctions.ImageList;
		list.Init();
		list.Create(20);
		for (int i = 0; i < 20; i++) list.Add("file:///root1/images/photos/" + i + ".jpg");

		list.GetPageIndex(0, 0);
		assertTrue(list.IsFirstPage());
		assertEquals(0, list.GetNext());
		list.SetLoadFail(2);
		assertEquals(1, list.GetNext());
		assertEquals(3, list.GetNext());

		// the failed photo is not counted, so page 1 starts one later
		list.GetPageIndex(1, 0);
		assertFalse(list.IsFirstPage());
		assertEquals(10, list.GetNext());
		assertFalse(list.IsLastPage());
		list.GetPageIndex(2, 0);
		assertEquals(19, list.GetNext());
		assertTrue(list.IsLastPage());
		assertEquals(-1, list.GetNext());
		assertNull(list.GetFileName(-1));

		// a page past the end starts over at the first photo
		list.GetPageIndex(3, 0);
		assertEquals(0, list.GetNext());

		// the page walk steps over nine usable photos a call; with fewer left the list has ended
		assertEquals(10, list.GetPageNext());
		assertEquals(19, list.GetPageNext());
		assertEquals(-1, list.GetPageNext());
		assertEquals(0, list.GetPageNext());
	}
}
