/*
 * Builds an SWT window for choosing a file, giving either a line count or a keyword for splitting,
 * and giving column ranges for joining split files into one CSV. The button handlers copy these
 * inputs into static fields and then call Division.main or Link.main, which read those fields
 * directly. The constructor runs the event loop itself, so it returns only when the shell is
 * disposed.
 */
import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Key_Division extends SelectionAdapter {

	/**
	 * Path returned by the file dialog; Division reads its input from it.
	 */
	static String fileName;
	/**
	 * Dialog directory plus a trailing file separator; Link puts it in front of each selected name and
	 * writes serise.csv there.
	 */
	static String pathn;
	/**
	 * Keyword that starts a new split file; it is used only when gyou is 0.
	 */
	static String keyw;
	/**
	 * gyou is the number of lines per split file, and 0 selects keyword splitting.
	 */
	static int gyou,keta0,keta1,keta2;
	/**
	 * One-based start and end columns of the header, fixed and joined items; Link turns each pair
	 * into substring(kos-1, koe), so start 3 and end 5 take characters 3 to 5.
	 */
	static int kos1,koe1, kos2,koe2, kos3,koe3;

	/**
	 * File names for joining; a click on the join button replaces this array with the names chosen
	 * in the dialog.
	 */
	static String filem[] = new String[150];

	private Display display;

	public static void main(String[] args) {
		new Key_Division() ;
	}

	private Text field[] = new Text[20];
	private Label label[] = new Label[20];
	private Button button[] = new Button[20];
	private Group gr[] = new Group[10];
	private Button rbun[] = new Button[10];

	Key_Division() {

		int hstart = 5;
		int hy0 = 25;
		int hy1 = 4;
		int hy2 = 15;
		int hy3 = 20;
		int hy4 = 60;
		int hy5 = 30;

		// Vertical positions of layout rows: he[0]=5, he[1]=5+12+4+3=24, and each later row adds
		// 29, so he[3]=82 and he[5]=140.
		int[]he = new int[30];
		for(int i=0; i<he.length; i++){
			if(i==0){
				he[i] = hstart;
			} else if(i==1){
				he[i] = he[i-1] + hy0/2 + hy1 + 3;
			} else {
				he[i] = he[i-1] + hy0 + hy1;
			}
		}

		display = new Display();
		Shell shell = new Shell(display);
		shell.setText("テキストファイルの分割と項目の連結");

		Color red = new Color(display,255,0,0);
		Color remon = new Color(display,255,255, 150);

// 本文の編集		------------------------------------------------------------------------------

// 分割するファイルの選択		-----------------------------------

		label[0] = new Label(shell,SWT.NONE);
		label[0].setText("ファイルの選択");
		label[0].setBounds(10,he[0],110,hy2);

		button[0] = new Button(shell,SWT.PUSH);
		button[0].setText("ファイル");
		button[0].setBounds(15,he[1]+hy4/2-hy5/2,60,hy5);
		button[0].addSelectionListener(this);	

		field[0] = new Text(shell,SWT.MULTI|SWT.BORDER|SWT.WRAP);
		field[0].setTextLimit(200);
		field[0].setBounds(80,he[1],400,hy4);

// 		-----------------------------------------分割するファイルの選択
// --------------------------------------分割条件

		gr[0] = new Group(shell,SWT.NONE);
		gr[0].setText("分割条件");
		gr[0].setBounds(10,he[3]+10,370,80);

		// 行数で指定

		rbun[0] = new Button(gr[0],SWT.RADIO);
		rbun[0].setText("一定行数毎　　　　　行数：");
		rbun[0].setBounds(15,20,170,25);
		// Line-count splitting is the default; both radio buttons sit in gr[0], so choosing one
		// clears the other.
		rbun[0].setSelection(true);

		field[1] = new Text(gr[0],SWT.BORDER|SWT.RIGHT);
		field[1].setTextLimit(10);
		field[1].setBounds(190,20,50,hy3);

		// キーワードで指定

		rbun[1] = new Button(gr[0],SWT.RADIO);
		rbun[1].setText("キーワード毎　キーワード：");
		rbun[1].setBounds(15,50,170,25);

		field[2] = new Text(gr[0],SWT.BORDER|SWT.LEFT);
		field[2].setTextLimit(40);
		field[2].setBounds(190,50,175,hy3);

// -----------------------------------------------分割条件		

// 連結条件の指定

		int taka0=25, taka1=40, taka2=60;
		int haba0=60, haba1=55, haba2=40;

		gr[1] = new Group(shell,SWT.NONE);
		gr[1].setText("結合条件(カラムを入力)");
		gr[1].setBounds(10,he[7]-15,370,90);

		// 要素１の指定

		label[1] = new Label(gr[1],SWT.WRAP);
		label[1].setText("分割項目(1行目)");
		label[1].setBounds(15,taka0,haba0+30,hy2);

		label[2] = new Label(gr[1],SWT.WRAP);
		label[2].setText("ここから");
		label[2].setBounds(10,taka1,haba1,hy2);

		field[3] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[3].setTextLimit(10);
		field[3].setBounds(15,taka2,haba2,hy3);

		label[3] = new Label(gr[1],SWT.WRAP);
		label[3].setText("ここまで");
		label[3].setBounds(65,taka1,haba1,hy2);

		field[4] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[4].setTextLimit(10);
		field[4].setBounds(70,taka2,haba2,hy3);

		// 要素２の指定

		label[4] = new Label(gr[1],SWT.WRAP);
		label[4].setText("固定項目");
		label[4].setBounds(155,taka0,haba0,hy2);

		label[5] = new Label(gr[1],SWT.WRAP);
		label[5].setText("ここから");
		label[5].setBounds(130,taka1,haba1,hy2);

		field[5] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[5].setTextLimit(10);
		field[5].setBounds(135,taka2,haba2,hy3);

		label[6] = new Label(gr[1],SWT.WRAP);
		label[6].setText("ここまで");
		label[6].setBounds(185,taka1,haba1,hy2);

		field[6] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[6].setTextLimit(10);
		field[6].setBounds(190,taka2,haba2,hy3);

		// 要素３の指定

		label[7] = new Label(gr[1],SWT.WRAP);
		label[7].setText("連結項目");
		label[7].setBounds(275,taka0,haba0,hy2);

		label[8] = new Label(gr[1],SWT.WRAP);
		label[8].setText("ここから");
		label[8].setBounds(250,taka1,haba1,hy2);

		field[7] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[7].setTextLimit(10);
		field[7].setBounds(255,taka2,haba2,hy3);

		label[9] = new Label(gr[1],SWT.WRAP);
		label[9].setText("ここまで");
		label[9].setBounds(305,taka1,haba1,hy2);

		field[8] = new Text(gr[1],SWT.BORDER|SWT.RIGHT);
		field[8].setTextLimit(10);
		field[8].setBounds(310,taka2,haba2,hy3);

		// 参考説明

		label[10] = new Label(shell,SWT.WRAP);
		label[10].setText("分割項目が見出し、固定項目が1列目、連結項目が２列目以降");
		label[10].setBounds(20,he[10]-10,350,15);
		label[10].setForeground(red);

		label[11] = new Label(shell,SWT.BORDER|SWT.WRAP);
		label[11].setText("分割されてるファイルはいつでも連結可(連結のみでも動作：連結ボタンでファイルを選択)");
		label[11].setBounds(10,he[10]+10,370,40);
		label[11].setBackground(remon);

// ------------------------------連結条件の指定

// -----------------------------------本文の編集

// 分割ボタン

		button[1] = new Button(shell,SWT.PUSH);
		button[1].setText("分　割");
		button[1].setBounds(390,he[5],80,hy5);
		button[1].addSelectionListener(this);	

// 連結ボタン

		button[2] = new Button(shell,SWT.PUSH);
		button[2].setText("連　結");
		button[2].setBounds(390,he[8]+15,80,hy5);
		button[2].addSelectionListener(this);	

// 終了ボタン

		button[3] = new Button(shell,SWT.PUSH);
		button[3].setText("終　了");
		button[3].setBounds(390,he[11]-10,80,hy5);
		button[3].addSelectionListener(this);		

// ------------------------------終了ボタン		

		shell.setBounds(0, 0, 500, 380); 

		shell.open();
		// Dispatches pending events and sleeps when none remain, until the window is closed.
		while ( ! shell.isDisposed() ) {
			if ( ! display.readAndDispatch() )
				display.sleep();
		}
	}

// ----------------------------ここまで
// ----------------------------ボタンを押した時の動作

	public void widgetSelected(SelectionEvent e) {

		// All four buttons share this listener; the event source is compared with each button to
		// pick the action.
		if (e.getSource() == button[0]) {
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN|SWT.MULTI);
			// Only the first selected path is returned here; open returns null on cancel, which
			// leaves the chosen file and the text field unchanged.
			String name = dialog.open();
			shell2.dispose();
			if (name != null) {
				fileName = name;
				pathn = dialog.getFilterPath() + File.separator;
				field[0].setText(fileName);
			}
		}

// 分割ボタンを操作した時の動作

		if (e.getSource() == button[1]) {

			if (fileName == null) {
				System.out.println("ファイルを選択してください。");
				return;
			}

			if(rbun[0].getSelection()){
				try{
					// The count is parsed as a double and truncated, so "2.9" gives 2; a
					// non-numeric entry prints a message and ends the handler without splitting.
					gyou = (int) Double.parseDouble(field[1].getText());
					keyw = "";
				} catch(NumberFormatException error){
					System.out.println("行数を入力してください。");
					return;
				}
			} 

			if(rbun[1].getSelection()){
				try{
					keyw = field[2].getText();
					// Setting gyou to 0 is what makes Division split by keyword.
					gyou = 0;
				} catch(NumberFormatException error){
					System.out.println("キーワードを入力してください。");
				}
			} 

		// 分割動作起動
			// Division reads the static fields set above, so they must be assigned before this
			// call.
			new Division().main();  
		}

// 連結ボタンを操作した時の動作

		if (e.getSource() == button[2]) {

			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN|SWT.MULTI);
			String name = dialog.open();
			shell2.dispose();
			// Cancelling leaves an earlier serise.csv as it was.
			if (name == null) return;

			// Names and directory are taken separately here; Link joins pathn with each name.
			filem = dialog.getFileNames();
			pathn = dialog.getFilterPath() + File.separator;

			// Each column entry is parsed and truncated like the line count; entering 0 for both
			// fixed-item columns leaves that item out of the CSV.
			try{
				kos1 = (int) Double.parseDouble(field[3].getText());
				koe1 = (int) Double.parseDouble(field[4].getText());
				kos2 = (int) Double.parseDouble(field[5].getText());
				koe2 = (int) Double.parseDouble(field[6].getText());
				kos3 = (int) Double.parseDouble(field[7].getText());
				koe3 = (int) Double.parseDouble(field[8].getText());
			} catch(NumberFormatException error){
				System.out.println("カラムを入力してください。");
				return;
			}

		// 連結動作起動
			new Link().main();  
		}

// 終了ボタンを操作した時の動作

		if (e.getSource() == button[3]) {
			// Ends the process directly, without disposing the display.
			System.exit(0);
		}
	}
}
