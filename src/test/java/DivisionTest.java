/*
 * Splits Shift_JIS files in a temporary folder the way the split button does: Key_Division's
 * static fields are set first, then Division.main runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests splitting by line count, splitting at keyword lines, and the suffix helper. Each split
 * test writes a Shift_JIS input, fills Key_Division's shared static fields and runs Division.main.
 * split returns the common prefix of the expected output names, and read decodes each numbered
 * part with the same charset.
 */
public class DivisionTest {

	static final Charset SJIS = Charset.forName("SJIS");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String split(int gyou, String keyw, String... lines) throws Exception {
		File in = tmp.newFile("data.csv");
		Files.write(in.toPath(), Arrays.asList(lines), SJIS);
		Key_Division.fileName = in.getPath();
		// The count test passes a gyou of 3 with an empty keyword, and the keyword test passes 0
		// with 時刻.
		Key_Division.gyou = gyou;
		Key_Division.keyw = keyw;
		new Division().main();
		// The expected parts sit in the folder root, named from data.csv with the dot turned into
		// a hyphen plus an underscore and a running number, e.g. data-csv_1.txt.
		return tmp.getRoot() + File.separator + "data-csv_";
	}

	private List<String> read(String file) throws Exception {
		return Files.readAllLines(new File(file).toPath(), SJIS);
	}

	@Test
	public void splitsEveryGivenNumberOfLines() throws Exception {
		// Seven lines at three per part give parts of 3, 3 and 1 lines; the check for part 4
		// confirms there is no empty trailing part.
		String out = split(3, "", "一", "二", "三", "四", "五", "六", "七");
		assertEquals(Arrays.asList("一", "二", "三"), read(out + "1.txt"));
		assertEquals(Arrays.asList("四", "五", "六"), read(out + "2.txt"));
		assertEquals(Arrays.asList("七"), read(out + "3.txt"));
		assertFalse(new File(out + "4.txt").exists());
	}

	@Test
	public void startsNewFileAtEachKeywordLine() throws Exception {
		// The first line is itself a keyword line, yet no empty part comes before it.
		String out = split(0, "時刻", "時刻 1", "1.0", "時刻 2", "2.0", "3.0");
		assertEquals(Arrays.asList("時刻 1", "1.0"), read(out + "1.txt"));
		assertEquals(Arrays.asList("時刻 2", "2.0", "3.0"), read(out + "2.txt"));
		assertFalse(new File(out + "3.txt").exists());
	}

	@Test
	public void suffixIsTextAfterLastDot() {
		// Only the text after the final dot counts; a name without a dot gives "", and null gives
		// null.
		assertEquals("txt", Division.getSuffix("a.b.txt"));
		assertEquals("", Division.getSuffix("noext"));
		assertNull(Division.getSuffix(null));
	}
}
