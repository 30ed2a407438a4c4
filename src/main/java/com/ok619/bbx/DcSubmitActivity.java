/*
 * Builds a report form whose layout depends on BbxApplication.instance.mapType. Type 4 gets a type
 * group plus three selection groups with picker icons, and every other type gets a type group plus
 * an address-correction row. Radio groups and picker dialogs are filled from BbxContentProvider
 * records looked up by type name. The photo row runs camera capture, then crop, then saves the
 * crop to external storage and calls submit. submit turns the chosen display texts back into
 * codes, adds user and location data to fields, shows a spinner and posts submitTask with message
 * 15.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.core.RecordItem;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects one report (a type, the three selections, a remark, an address and an optional photo)
 * and hands it to submitTask through MessageHelper. The fields map holds the values for
 * the latest submit only.
 */
public class DcSubmitActivity extends Activity implements OnClickListener {
	/**
	 * Taken from the "id" of the JSON in the "value" extra; it stays empty when the extra is
	 * absent or cannot be parsed, and is sent as "jyzid".
	 */
	private String jyzId = "";
	/**
	 * select1 to select3 hold display text, not codes; submit maps each back with getCodeByName
	 * under "dcselect1" to "dcselect3", so an unchanged empty string is looked up as it stands.
	 */
	String select1 = "";
	String select2 = "";
	String select3 = "";
	/**
	 * Once filled, by the address dialog or by submit's fallback to the located address, the value
	 * is kept and reused by later submits in the same activity.
	 */
	String address = "";
	private Bitmap bitmap;
	/**
	 * Set only after a cropped photo is written to disk, and reset to null when photo processing
	 * throws.
	 */
	String photoPath;
	/**
	 * Created on the first submit and reused for later ones.
	 */
	ProgressDialog progressDialog;
	/**
	 * Cleared at the start of each submit, so keys from an earlier attempt never carry over,
	 * including when the location check returns early.
	 */
	Map fields = new HashMap();
	
	
	private void bindImageClick( int viewInt ){
		((ImageView) findViewById(viewInt)).setOnClickListener(this);
	}
	
	private void bindLayoutClick( int layoutId ){
		((RelativeLayout) findViewById(layoutId)).setOnClickListener(this);
	}

	/**
	 * currentActivity is set before super.onCreate. The typeCodes index is mapType - 1, so mapType
	 * must be between 1 and the array length; for example, mapType 4 reads typeCodes[3].
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		BbxApplication.instance.currentActivity = this;
		super.onCreate(savedInstanceState);
		String typeCode = BbxApplication.typeCodes[BbxApplication.instance.mapType - 1];
		if (BbxApplication.instance.mapType == 4 ){
			setContentView(R.layout.activity_dc_submit);
			// The type group passes true so its first record is checked by default; the three
			// selection groups pass false, so nothing is preselected and their third button
			// becomes the "更多" entry.
			fillRadioGroup( 2131361826 , typeCode , true );
			fillRadioGroup( 2131361809 , "dcselect1" , false );
			fillRadioGroup( 2131361814 , "dcselect2" , false );
			fillRadioGroup( 2131361819 , "dcselect3" , false );
			
			//单选事件
			((RadioGroup) findViewById(R.id.dc_submit_select1)).setOnCheckedChangeListener( new DcSubmitRadioListenerOne(this) );
			((RadioGroup) findViewById(R.id.dc_submit_select2)).setOnCheckedChangeListener( new DcSubmitRadioListenerTwo(this) );
			((RadioGroup) findViewById(R.id.dc_submit_select3)).setOnCheckedChangeListener( new DcSubmitRadioListenerThree(this) );
			
			// These icons open full-list pickers in onClick, which reach the records that
			// fillRadioGroup's three-button cap leaves out.
			bindImageClick(2131361811);
			bindImageClick(2131361816);
			bindImageClick(2131361821);
		}else{
			setContentView( R.layout.activity_tcc_submit );
			// This row exists only in the non-4 layout; onClick opens the address-correction
			// dialog for it.
			bindLayoutClick(2131361872);
			fillRadioGroup( 2131361826 , typeCode, true);
		}
		// Both layouts bind these rows: onClick uses the first to start the camera and the second
		// to submit directly.
		bindLayoutClick(2131361823);
		bindLayoutClick(2131361824);
		
		// With a "value" extra, the header is set only when the JSON has a non-empty "yhm". A
		// parse error is printed and swallowed, which leaves jyzId empty and no header.
		String valueStr = getIntent().getStringExtra("value");
		if (AppUtils.isNotEmpty(valueStr)){
			try{
				JSONObject jb = new JSONObject( valueStr );
				jyzId = AppUtils.getStringOrEmpty(jb, "id");
				if ( AppUtils.isNotEmpty( AppUtils.getStringOrEmpty(jb, "yhm") )  ){
					
					BbxApplication.setupHeader( DcSubmitActivity.this, 
							AppUtils.getStringOrEmpty(jb, "yhm"), new DcSubmitBackClickListener(this), R.string.btn_null,  null );
				}
				
			}catch( Exception e){
				e.printStackTrace();
			}
		}else{
			// Without an extra, the header icon comes from typeIconIds at the same mapType - 1
			// index used for typeCodes.
			BbxApplication.setupHeader( DcSubmitActivity.this, 
					Integer.valueOf(typeIconIds[BbxApplication.instance.mapType - 1]), new DcSubmitBackClickListener(this),
					2131099653,  null );
		}
		// Message 26 is sent on creation and again on every resume.
		MessageHelper.sendMessage( 26 ); 
	}
	
	@Override
	protected void onResume() {
		MessageHelper.sendMessage( 26 );
		super.onResume();
	}
	
	/**
	 * Six entries indexed by mapType - 1, parallel to the typeCodes lookup in onCreate.
	 */
	private int[] typeIconIds = { 2131099664 , 2131099663 , 2131099666 , 
			2131099662 , 2131099667 , 2131099665  };
	
	/**
	 * The group is emptied first, so repeated calls never duplicate buttons. The loop breaks once
	 * i exceeds 2, so only the first three records appear; with five records and isChecked false,
	 * the buttons show records 0 and 1, then "更多" with a fixed id.
	 */
	private void fillRadioGroup(int id ,String typeName , boolean isChecked ){
		RadioGroup rg = (RadioGroup) findViewById(id);
		rg.removeAllViews();
		
		List queryList = BbxContentProvider.queryByType(typeName);
		for (int i=0; i< queryList.size(); i++){
			RecordItem recordItem = (RecordItem)queryList.get(i);
			
			if (i > 2){
				break;
			}
			RadioButton radioButton = new RadioButton(this);
			
			radioButton.setButtonDrawable( 2130837643 );
			radioButton.setText( recordItem.getValue() );
			if (i == 2 && !isChecked){
				radioButton.setText("更多");
				radioButton.setId( 2131361867 );
			}
			Drawable drawable = getResources().getDrawable(2130837619);
			int w = drawable.getIntrinsicWidth();
			// The bitwise OR with 2 sets bit 1 rather than adding: a width of 40 gives 42, while
			// 41 stays 41.
			radioButton.setPadding( w | 2, 0, 5, 0);
			radioButton.setTextSize( 16 );
			rg.addView( radioButton );
		}
		// 设置第一项为默认
		if (queryList.size() > 0 && isChecked){
			RadioButton radioButton = (RadioButton) rg.getChildAt(0);
			rg.check(radioButton.getId());
		}
	}
	
	/**
	 * Both coordinates must be at least 1.0. An unset location at (0,0) stops here with a dialog,
	 * before the spinner or any message.
	 */
	public final void submit(){
		fields.clear();
		if ( BbxApplication.localInfo.getX() < 1.0 || BbxApplication.localInfo.getY() < 1.0){
			AppUtils.showMessageDialog( DcSubmitActivity.this  , "提示" ,
					"必须先地图定位您的当前位置！");
			return;
		}
		
		// The checked button's text in the type group is converted back to its code under the
		// current mapType's type name.
		RadioGroup rg = (RadioGroup) findViewById(2131361826);
		RadioButton btn = (RadioButton) DcSubmitActivity.this.findViewById( rg.getCheckedRadioButtonId() );
		fields.put("type", BbxContentProvider.getCodeByName(
				BbxApplication.typeCodes[ BbxApplication.instance.mapType -1 ], btn.getText() +""
				));
		fields.put("bbxtype",BbxApplication.instance.mapType  +"" );
		fields.put("select1", BbxContentProvider.getCodeByName("dcselect1" , select1 ));
		fields.put("select2", BbxContentProvider.getCodeByName("dcselect2" , select2 ) );
		fields.put("select3", BbxContentProvider.getCodeByName("dcselect3" , select3 ) );
		fields.put("uid", BbxApplication.localInfo.getUserId() );
		fields.put("yhm", BbxApplication.localInfo.getUserName() );
		fields.put("jyzid", jyzId );
		
		EditText editText = (EditText) DcSubmitActivity.this.findViewById( 2131361822 );
		fields.put("bz", editText.getText().toString() );
		
		// A blank address falls back to the located address, and the field keeps that value for
		// later submits.
		if (AppUtils.isBlank(address)){
			address = BbxApplication.localInfo.getAddress();
		}
		fields.put("dz", address );
		fields.put("dqfl", BbxApplication.localInfo.getRegionType() );
		// The coordinates are sent as one comma-joined string; for example, x 116.4 and y 39.9
		// give "116.4,39.9".
		fields.put("xy",  BbxApplication.localInfo.getX() + "," + BbxApplication.localInfo.getY() );
		
		if (progressDialog == null ){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(2131099689));
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER);
		 }
		progressDialog.show();
		// The spinner is shown before submitTask is posted with message 15.
		MessageHelper.sendMessageWithObject( 15, submitTask );
	}
	
	/**
	 * Built once per activity instance with a reference to this activity.
	 */
	private Runnable submitTask = new SubmitTask(this);
	
	/**
	 * Photo handling takes two steps. Request 27 means the camera wrote temp.jpg on external
	 * storage, which is then sent to a crop activity. Request 28 returns the cropped bitmap
	 * inline, and that bitmap is saved and submitted.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照完成后裁剪照片
		if (27 == requestCode && resultCode == RESULT_OK) {
			Uri uri = Uri.fromFile(
					new File(Environment.getExternalStorageDirectory() + "/temp.jpg") );
			// The crop asks for a 1:1 selection area, but the output size is 120 by 100, and
			// "return-data" puts the bitmap in the result extras.
			Intent intent2 = new Intent("com.android.camera.action.CROP");
			intent2.setDataAndType(uri, "image/*");
			// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
			intent2.putExtra("crop", "true");
			
			// aspectX aspectY 是宽高的比例
			intent2.putExtra("aspectX", 1 );
			intent2.putExtra("aspectY", 1 );
			
			// outputX,outputY 是剪裁图片的宽高
			intent2.putExtra("outputX", 120);
			intent2.putExtra("outputY", 100);
			
			intent2.putExtra("return-data", true);
			startActivityForResult(intent2, 28);
		}
		// 裁剪完成后保存照片并提交
		if (requestCode == 28 && data != null) {
			Bundle extras = data.getExtras();  
			if (extras != null) {
				ByteArrayOutputStream baos = null;
				FileOutputStream b = null;
				try {
					String sdStatus = Environment.getExternalStorageState();
			        // If storage is unmounted, the method returns early; the finally block still
			        // runs and sees both streams as null.
			        if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  // 检测sd是否可用
				        Toast.makeText(this, "SDK卡不可，无法上传图片！", 1).show();
				        return;
			        }
					
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					baos = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			 
					byte[] photoByte = baos.toByteArray();
					
					String storage = Environment.getExternalStorageDirectory() + "/ok619";
					File dirFile = new File(storage);
					if(!dirFile.exists()){
						dirFile.mkdir();
					}
					String fileName = "bbx_temp.jpg";
					File file = new File( storage , fileName );
					// The old file is deleted and recreated, so bbx_temp.jpg holds only the newest
					// photo.
					if (file.exists()){
						file.delete();
					}
					if (!file.exists()){
						file.createNewFile();
					}
					
					b = new FileOutputStream( file );
					b.write(photoByte);
					b.close();
					
					// The path is set before submit, so this report carries the new photo.
					photoPath = file.getPath();
			
					submit();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "处理图片异常，请重试！", 1).show();
					photoPath = null;
				}finally{
					// On the success path the stream was already closed inside the try, so this
					// close runs a second time.
					if (b != null) {
						try {
							b.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (baos != null) {
						try {
							baos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Every branch runs inside one catch, so an exception is printed and the click is ignored.
	 */
	@Override
	public void onClick(View v){
		String[] items ;
		List queryList ;
		try{
			switch (v.getId()){
							
				// The dialog lists every dcselect2 record, not just the three radio buttons. The
				// same items array goes to the listener so a chosen index maps back to its text.
				case 2131361816:
					queryList = BbxContentProvider.queryByType("dcselect2");
					items =  new String[ queryList.size() ];
					for (int i=0; i< queryList.size(); i++){
						items[i] = ((RecordItem)queryList.get(i)).getValue();
					}
					
					DialogUtils.showSingleChoiceDialog( DcSubmitActivity.this , 2131099686 , items , 
							new DcSubmitDialogListenerTwo(this, items) ); 
					break;
		
				// address is set to the located address before the dialog opens, so cancelling
				// still leaves that value for submit; AddressConfirmListener receives the EditText
				// to apply an edited value.
				case 2131361872:
					final EditText et = new EditText(this);
					et.setText( BbxApplication.localInfo.getAddress() );
					address = BbxApplication.localInfo.getAddress();
					new AlertDialog.Builder(this).setTitle("修正报告地址")
					.setIcon(android.R.drawable.ic_dialog_info).setView(et)
					.setPositiveButton("确定", new AddressConfirmListener(this, et))
					.setNegativeButton("取消", null)
					.show();
					break;
				case 2131361811:
					queryList = BbxContentProvider.queryByType("dcselect1");
					items =  new String[ queryList.size() ];
					for (int i=0; i< queryList.size(); i++){
						items[i] = ((RecordItem)queryList.get(i)).getValue();
					}
					
					DialogUtils.showSingleChoiceDialog( DcSubmitActivity.this , 2131099685 , items , 
							new DcSubmitDialogListenerOne(this, items) ); 
					break;
				case 2131361823:
					// Any earlier bitmap is recycled and released before a new capture starts.
					if ( bitmap != null && !bitmap.isRecycled() ){
						bitmap.recycle();
						bitmap = null;
					}
					
					String sdStatus = Environment.getExternalStorageState();
			        if(sdStatus.equals(Environment.MEDIA_MOUNTED)) {
						Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
						// The camera writes to the same temp.jpg that onActivityResult hands to
						// the crop step.
						intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment  
				                .getExternalStorageDirectory(), "temp.jpg")));  
						startActivityForResult(intent1, 27);
					}else{
						// Without mounted storage, a toast replaces the camera launch.
						Toast.makeText(this, 2131099696, 1).show();
						return;
					}
					break;
					
				case 2131361821:
					queryList = BbxContentProvider.queryByType("dcselect3");
					items =  new String[ queryList.size() ];
					for (int i=0; i< queryList.size(); i++){
						items[i] = ((RecordItem)queryList.get(i)).getValue();
					}
					
					DialogUtils.showSingleChoiceDialog( DcSubmitActivity.this , 2131099687 , items , 
							new DcSubmitDialogListenerThree(this, items) ); 
					break;
				
				// Submitting from the button sends whatever photoPath currently holds.
				case 2131361824:
					submit();
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
