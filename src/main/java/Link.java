/*
 * Joins the files chosen in Key_Division into one CSV, serise.csv, written in their directory,
 * with one column per file. The first line of each file gives a header slice, and its first five
 * characters give the data row count d. Following lines made only of numeric characters supply a
 * value slice. The pieces are stored per file and then joined row by row.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class Link {

	void main(){

		String[] times = new String[150];
		String[][]	atai = new String[150][330000];
		int d=0; 

		int ka1, ks1, ke1, ks2, ke2, ks3, ke3;
		// The ks values are zero-based starts and the ke values are exclusive ends for substring;
		// fixed-item columns of 0 and 0 mean there is no fixed item.
		ka1 = Key_Division.filem.length;
		ks1 = Key_Division.kos1-1;
		ke1 = Key_Division.koe1;
		ks2 = Key_Division.kos2-1;
		if(Key_Division.kos2 == 0){
			ks2 = 0;
		}
		ke2 = Key_Division.koe2;
		if(Key_Division.koe2 == 0){
			ke2 = 0; 
		}
		ks3 = Key_Division.kos3-1;
		ke3 = Key_Division.koe3;

		try{
			int l, k;
			for(l=0; l<ka1; l++){
				FileInputStream fis = new FileInputStream(Key_Division.pathn + Key_Division.filem[l]);
				InputStreamReader in = new InputStreamReader(fis,"SJIS");  
				BufferedReader br = new BufferedReader(in);
				k = 0;

				String msg, amsg1, amsg2;

				msg = br.readLine();
				if (msg == null ) { br.close(); continue; }

				// A header starting with "00120" gives d=120; d is overwritten for each file, so
				// the last file read sets the output row count.
				d = (int) Double.parseDouble(msg.substring(0,5));

				times[l] = msg.substring(ks1, ke1);
				// Files after the first get a leading comma, so joining a row across files yields
				// CSV. Without a fixed item the last file's header also appends d; with one, the
				// first file's header starts with d.
				if (ks2 == 0 && ke2 == 0 ){
					if(l ==0){
						atai[l][k] = String.format("%s", times[l]);
					} else {
						if(l ==ka1 -1){
							atai[l][k] = String.format(",%s,%d", times[l],d);
						} else {
							atai[l][k] = String.format(",%s", times[l]);
						}
					}
				} else {
						if(l ==0){
							atai[l][k] = String.format("%d,%s", d,times[l]);
						} else {
							atai[l][k] = String.format(",%s", times[l]);
						}
				}

				// Reads at most d+3 more lines; lines that hant rejects, and lines too short for the
				// columns, are skipped and do not advance k.
				for(int i=0; i<d+3; i++){

					msg = br.readLine();
					if (msg == null ) break;

					if( hant(msg) == 0 && msg.length() >= Math.max(ke2, ke3)){
						k = k+1;

						if (ks2 == 0 && ke2 == 0 ){
							amsg1 = "";
						} else {
							amsg1 = msg.substring(ks2,ke2);
						}
						amsg2 = msg.substring(ks3, ke3);

						if(l ==0){
							if (ks2 == 0 && ke2 == 0 ){
								atai[l][k] = String.format("%s", amsg2);
							} else {
								atai[l][k] = String.format("%s,%s", amsg1, amsg2);
							}
						} else {
							atai[l][k] = String.format(",%s", amsg2);
						}
					}
				}  
				br.close();
			}

		} catch(FileNotFoundException e){
			System.out.println("ファイルがありません");
			return;
		}catch(IOException e){
			System.out.println("入出力エラーです");
			return;
		}


		String rek = "";
		try{

		//出力CSVファイルを分割ファイルの位置に作成する	--------------------------------------------------------------------------▼
			FileOutputStream fos = new FileOutputStream(Key_Division.pathn + "serise.csv");
			OutputStreamWriter out = new OutputStreamWriter(fos, "SJIS");
			PrintWriter pw = new PrintWriter(out);

			// Row 0 holds the headers and rows 1 to d hold the data, so d+1 rows are written; a
			// file with no piece for a row, such as an empty file, adds nothing to it.
			for(int s=0; s<d+1; s++){ 
				rek = "";
				for(int k=0; k<ka1; k++){ 
					rek = rek + (atai[k][s] == null ? "" : atai[k][s]);
				}
				pw.println(rek);
			} 

			pw.close();

//	-------------------------------------------------------------------------------▲

		} catch(IOException e){
			System.out.println("入出力エラーです");
		}

	} 

	/**
	 * Counts the characters outside the set of space, digits, e, E, minus, plus and dot; 0 marks a
	 * numeric line. "Time 1" gives 3, since T, i and m are outside the set and e is inside.
	 */
	public int hant(String str) throws IOException{
		int mojh = 0;
		char amoj1;

		char[]kmoj = {' ', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'e', 'E', '-', '+', '.'};

		int kmojs;
		kmojs = kmoj.length;

		int mojs;
		mojs = str.length();

		char[] charArray = str.toCharArray();

		int i, l, j;
		int[]hyan = new int[mojs];

		for(l=0; l<mojs; l++){
			hyan[l] = 1;
		}

		for (i = 0; i < mojs; i++){

			amoj1 = charArray[i];

			for(j=0; j<kmojs ; j++){

				if (amoj1==kmoj[j]){
					hyan[i] = 0;
					break;
				}
			}
		}

		for (l = 0; l < mojs; l++){
			mojh = mojh + hyan[l] ;
		}

		return mojh;
	}
}
