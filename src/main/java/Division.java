/*
 * Splits the text file chosen in Key_Division into numbered SJIS text files, either every gyou
 * lines or, when gyou is 0, at each line containing keyw. The path, line count and keyword come
 * from Key_Division's static fields, so those must be set before main runs. Output files go beside
 * the input and are named from its base name and its extension (from getSuffix).
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class Division {

	void main() {

		// For "data.csv" the suffix is "csv" and filem becomes "data" (length 8, minus 3, minus 1
		// for the dot), so outputs are named data-csv_1.txt, data-csv_2.txt and so on; "noext"
		// gives noext-_1.txt.
		String suffix = getSuffix(Key_Division.fileName);
		int ra1 = Key_Division.fileName.length();
		int ra2 = suffix.length();
		String filem = Key_Division.fileName.substring(0, ra1 - ra2 - (ra2 == 0 ? 0 : 1));

		int kous = Key_Division.gyou;
		String keyq = Key_Division.keyw;
		System.out.println(keyq);

		String[] line = new String[1000000];

		try {
			FileInputStream fis = new FileInputStream(Key_Division.fileName);
			InputStreamReader in = new InputStreamReader(fis, "SJIS");
			BufferedReader br = new BufferedReader(in);
			String  msg;
			int hans;
			String file;
			int count;
			count = 0;

// 指定行数毎の分割を行う	--------------------------------------------------------------　

			if (kous !=0){  
				while((msg = br.readLine()) != null){
				count = count+1;

//  出力ファイル名の定義→ format, %dは数字を見ている.   
				file = filem + "-" + suffix + String.format("_%d.txt",count); 
				FileOutputStream fos = new FileOutputStream(file);
				OutputStreamWriter out = new OutputStreamWriter(fos, "SJIS");
				PrintWriter pw = new PrintWriter(out);

				pw.println(msg);

				// Copies up to kous-1 more lines after the one already written; with kous=3 and 7
				// input lines the files hold 3, 3 and 1 lines.
				for(int l=0; l < kous-1; l++){ 
					msg = br.readLine();
					if (msg == null) break;
					pw.println(msg);
				}

				pw.close();

				}

//	---------------------------　指定行数毎の分割を行う



// 指定キーワード毎の分割を行う-----------		
			} else {

			int i, kous2;

			for(i=0; i<line.length; i++) {

				msg = br.readLine();

				// At end of input the pending buffer line[0..i) is written as the last file.
				if (msg == null ) {
					kous2 = i;

					count = count+1;

//  出力ファイル名の定義
					file = filem + "-" + suffix + String.format("_%d.txt",count);

					FileOutputStream fos = new FileOutputStream(file);
					OutputStreamWriter out = new OutputStreamWriter(fos, "SJIS");
					PrintWriter pw = new PrintWriter(out);

					for(int l=0; l < kous2; l++){ 
						pw.println(line[l]);
					}

					pw.close();
					break;

				}

				hans = msg.indexOf(keyq);

				// The first line of a chunk is kept without a keyword test, so a matching line
				// starts a new file only when it is not already at the chunk's start.
				if(i == 0){
				line[i] = msg;

				} else {

					if(hans == -1){
						line[i] = msg;

					} else if (hans != -1){

						kous2 = i; 

						count = count+1;

//  出力ファイル名の定義
						file = filem + "-" + suffix + String.format("_%d.txt",count);

						FileOutputStream fos = new FileOutputStream(file);
						OutputStreamWriter out = new OutputStreamWriter(fos, "SJIS");
						PrintWriter pw = new PrintWriter(out);

						for(int l=0; l < kous2; l++){ 
							pw.println(line[l]);
						}

						pw.close();

						// Resetting i to 0 and storing the matching line at line[0] makes it the
						// first line of the next chunk; the loop's i++ then continues filling from
						// index 1.
						i = 0;
						line[i] = msg;

					}//	---------------------------　マッチした時
				} 
			} // -------------- 指定キーワード毎の分割を行う
		}

			br.close();

		} catch(FileNotFoundException e){
			System.out.println("ファイルがありません");
		}catch(IOException e){
			System.out.println("入出力エラーです");
		}
	} 

	/**
	 * Returns the text after the last dot, "" when there is no dot, and null for null;
	 * "a.b.txt" gives "txt".
	 */
	public static String getSuffix(String file_Name) {

// 拡張子だけ取り出す
		if (file_Name == null) {
			return null;
		} else {
			int point = file_Name.lastIndexOf(".");
			if (point != -1) {
				return file_Name.substring(point + 1);
			} else {
				return "";
			}
		}
	}
}
