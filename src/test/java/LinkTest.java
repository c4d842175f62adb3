/*
 * Joins Shift_JIS split files in a temporary folder the way the join button does: Key_Division's
 * static fields are set first, then Link.main writes serise.csv beside the files.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests joining split files into columns and the character-count helper. Two Shift_JIS files each
 * have a header line carrying a name and a fixed item, followed by time and value rows. join
 * points Key_Division at the files and runs Link.main, then reads serise.csv back.
 */
public class LinkTest {

	static final Charset SJIS = Charset.forName("SJIS");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Only the second column pair varies between tests; the other two pairs stay at 7..8 and 5..8.
	 */
	private List<String> join(int kos2, int koe2) throws Exception {
		Files.write(tmp.newFile("a.txt").toPath(),
				Arrays.asList("00002 東1", "時刻 値", "1.0 10.5", "2.0 11.5"), SJIS);
		Files.write(tmp.newFile("b.txt").toPath(),
				Arrays.asList("00002 西2", "1.0 20.5", "2.0 21.5"), SJIS);
		Key_Division.pathn = tmp.getRoot() + File.separator;
		Key_Division.filem = new String[] {"a.txt", "b.txt"};
		Key_Division.kos1 = 7; Key_Division.koe1 = 8;
		Key_Division.kos2 = kos2; Key_Division.koe2 = koe2;
		Key_Division.kos3 = 5; Key_Division.koe3 = 8;
		new Link().main();
		return Files.readAllLines(new File(tmp.getRoot(), "serise.csv").toPath(), SJIS);
	}

	@Test
	public void joinsFilesIntoColumnsWithFixedItem() throws Exception {
		// The "時刻 値" line of a.txt is absent from the expected output; time comes from the first
		// file and each file adds its value column.
		assertEquals(Arrays.asList("2,東1,西2", "1.0,10.5,20.5", "2.0,11.5,21.5"), join(1, 3));
	}

	@Test
	public void leavesOutFixedItemWhenItsColumnsAreZero() throws Exception {
		// With zero columns, the 2 moves to the end of the header and the time column disappears
		// from the data rows.
		assertEquals(Arrays.asList("東1,西2,2", "10.5,20.5", "11.5,21.5"), join(0, 0));
	}

	@Test
	public void countsCharactersOutsideNumericSet() throws Exception {
		// In "Time 1", T, i and m are counted (3), while e, the digit and the space are not; every
		// character of the signed exponent string counts as numeric.
		assertEquals(3, new Link().hant("Time 1"));
		assertEquals(0, new Link().hant("-1.5e+3 2E4"));
	}
}
