/*
 * Runs a tap-to-kill arcade game inside one Android activity built on the B4A runtime. The
 * lifecycle code creates a process-wide BA and polls until the layout has a size. It then raises
 * named events (globals, activity_create, activity_resume), which the runtime matches to the
 * lowercase underscore methods below. _initapp builds screen metrics, sounds, sprite slots,
 * bitmaps, views and counters. A 10 ms timer then drives _tmrgame_tick, which moves and seeds bugs
 * and invalidates the accelerated surface whose draw callback paints them. Touches reach
 * _checkbugs and _killbug. Nearly all game state hangs off mostCurrent, so the static game methods
 * need it non-null.
 */
package miley.bug.smasher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The visible instance. It is set in onCreate and onResume and cleared in onPause. The posted
	 * runnables return without work while it is null, and every static game method dereferences
	 * it.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width, so a later run of the same runnable returns
	 * at once; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes. It chooses between building processBA and
	 * finishing a stale instance in onCreate, and is passed to activity_create as its first-time
	 * flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards _process_globals so it runs once per process, however many times the activity is
     * recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built once from the application context on the first onCreate.
	 * It outlives activity recreation and carries all event dispatch and timer events.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout; it is null until then, which is how onResume
	 * tells an instance that is still being created.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of looking up activity_keypress; null means not yet looked up, so the lookup
     * happens on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Sets up the window and an empty BALayout, then defers all game setup to WaitForLayout, because
 * view sizes are still zero at this point.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        if (isFirst) {
			// Only the first creation builds processBA and loads the handler table for this class;
			// later instances reuse both.
			processBA = new BA(this.getApplicationContext(), null, null, "miley.bug.smasher", "miley.bug.smasher.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // Density is stored globally so BALayout can convert dip sizes for every later view.
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A stale instance that never finished is closed here so two copies of the game do not
			// run against the shared static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Android requires requestFeature before content is added, so this has to come before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Drops the previous instance's activity context; afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Polls every 5 ms via the shared handler until the layout reports a width, instead of
		// reading sizes that are still zero.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static and bound to mostCurrent rather than to an activity, so a paused or replaced instance
	 * is not kept alive by the pending post.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means layout has not happened yet, so the runnable reposts itself and checks
			// again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root layout keeps these
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation sequence in a fixed order. It builds and publishes activityBA, wraps the
	 * activity, runs process globals once and then per-instance globals. It raises
	 * activity_create, which builds the whole game, and then raises resume. Nothing happens if
	 * another instance has become current during the wait.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "miley.bug.smasher", "miley.bug.smasher.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL (first time only) and CREATE raised, and the wrapper is
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "miley.bug.smasher.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // _process_globals must precede activity_create because _initapp uses _mdp, _tmrdelay and
        // _phonedata. _globals must precede it as well, since _initapp fills the records it
        // allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it can change while activity_create runs; if so,
		// the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection because it exists only from API 11, so
        // menu items added during creation are shown. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items before the options menu exists; onCreateOptionsMenu turns them into
	 * platform items.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 if (menuItems == null)
			 return false;
		 for (final B4AMenuItem bmi : menuItems) {
			 android.view.MenuItem mi = menu.add(bmi.title);
			 if (bmi.drawable != null)
			 	mi.setIcon(bmi.drawable);
			 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				 try {
                     if (bmi.addToBar) {
                         // It is called by reflection because the method exists only from API 11.
                         android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                     }
				 } catch (Exception e) {
					 e.printStackTrace();
				 }
			 }
			 // The event name is lowercased with the runtime's locale so a click raises
			 // "<name>_click" in the form the handler lookup uses.
			 mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
		 return true;
	 }   
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists; focus changes are otherwise just passed to
       // the platform.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	 private final String eventName;
	 public B4AMenuItemsClickListener(String eventName) {
		 this.eventName = eventName;
	 }
	 /**
	  * Raises the item's click event with the item title as the sender and always reports the
	  * click as handled.
	  */
	 public boolean onMenuItemClick(android.view.MenuItem item) {
		 processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	 }
 }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
              boolean res;  
              HandleKeyDelayed hk = new HandleKeyDelayed();
              res = hk.runDirectly(keyCode);
            
              if (res)
                  return true;
           }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result consumes the key. A false result on Back finishes the activity,
         * and any other key falls back to the platform. _activity_keypress returns false only for
         * keys it ignores and for volume keys already at a limit.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
            
        }
        
    }
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Stores the new intent so that later getIntent calls see it instead of the one that
		// started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes WaitForLayout and ResumeMessage return early.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by the next onCreate.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Resume event bound weakly to one instance. It is skipped if that instance was paused or
     * replaced before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results from activities started through the runtime are handed back to processBA for
		// routing.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to allocate this instance's game records.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True exactly while mostCurrent is set, which is from onCreate or onResume until onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Process-level objects created once by _process_globals; they are shared by every activity
 * instance.
 */
public static Phone _phonedata = null;
public static miley.bug.smasher.main._mdptype _mdp = null;
public static anywheresoftware.b4a.objects.Timer _tmrdelay = null;
/**
 * Per-instance game state allocated by _globals and filled by the _init methods; the static game
 * code reaches it through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public miley.bug.smasher.main._screendata _screen = null;
public miley.bug.smasher.main._scoretype _score = null;
public miley.bug.smasher.main._gametype _game = null;
public miley.bug.smasher.main._ticktype _tick = null;
public miley.bug.smasher.main._tounguetype _toungue = null;
public miley.bug.smasher.main._anmdatatype _anmdata = null;
public miley.bug.smasher.main._anmtype[] _anm = null;
public miley.bug.smasher.main._anmtype _anmmiley = null;
public miley.bug.smasher.main._anmtype _anmtoungue = null;
public CanvasWrapper.BitmapWrapper[][] _bmpbug = null;
public CanvasWrapper.BitmapWrapper[] _bmpmiley = null;
public CanvasWrapper.BitmapWrapper _bmptoungue = null;
/**
 * Draw callback of the accelerated surface, run after each Invalidate from _tmrgame_tick. It
 * clears to transparent, then draws every active bug scaled into its rectangle, the bitten-sprite
 * image and the tongue if it is active. With maxFrames 3, a moving bug on frame 2 uses bitmap 2,
 * and a dying bug on frame 1 uses bitmap 1+3=4.
 */
public static String  _acsf_draw(flm.b4a.accelerview.AcceleratedCanvas _canvas) throws Exception{
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (int _t = (int) (0); (step3 > 0 && _t <= limit3) || (step3 < 0 && _t >= limit3); _t = ((int)(0 + _t + step3))) {
if (mostCurrent._anm[_t].active) { 
// the dying frames follow the moving frames, so the mode offsets the frame index
_canvas.DrawBitmap(mostCurrent._bmpbug[mostCurrent._anm[_t].bugNo][(int) (mostCurrent._anm[_t].frame+mostCurrent._anm[_t].mode)],(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._anm[_t].tRect.getObject()));
 };
 }
}
;
// bugNo counts bites and can exceed maxHits while the end-game delay runs. The index is clamped to
// maxHits (9), the last of the 10 loaded images.
if (mostCurrent._anmmiley.bugNo>=mostCurrent._score.maxHits) { 
_canvas.DrawBitmap(mostCurrent._bmpmiley[mostCurrent._score.maxHits],(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._anmmiley.tRect.getObject()));
 }else {
_canvas.DrawBitmap(mostCurrent._bmpmiley[mostCurrent._anmmiley.bugNo],(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._anmmiley.tRect.getObject()));
 };
// The tongue advances one frame per draw, not per move. With maxFrames 3, the third draw after
// _activatetoungue deactivates it and draws the line in transparent instead of colour.
if (mostCurrent._toungue.active) { 
mostCurrent._toungue.frame = (int) (mostCurrent._toungue.frame+1);
if (mostCurrent._toungue.frame==mostCurrent._toungue.maxFrames) { 
mostCurrent._toungue.active = anywheresoftware.b4a.keywords.Common.False;
_canvas.DrawLine(mostCurrent._toungue.bX,mostCurrent._toungue.bY,mostCurrent._toungue.eX,mostCurrent._toungue.eY,anywheresoftware.b4a.keywords.Common.Colors.Transparent,(float) (12),anywheresoftware.b4a.keywords.Common.True);
 }else {
// A 12-pixel line from the base point near the mouth to the struck bug's centre.
_canvas.DrawLine(mostCurrent._toungue.bX,mostCurrent._toungue.bY,mostCurrent._toungue.eX,mostCurrent._toungue.eY,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xc4),(int) (0x6c),(int) (0x61)),(float) (12),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _acsf_touch(int _action,int _x,int _y,Object _data) throws Exception{
// only a touch down checks for hits
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_MOVE,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP)) {
case 1: 
_checkbugs(_x,_y);
 break;
default:
 break;
}
;
return "";
}
/**
 * Points the tongue at the centre of the given bug's rectangle and restarts its frame count, so a
 * new kill restarts a running animation. The base point is fixed once in _initapp.
 */
public static String  _activatetoungue(miley.bug.smasher.main._anmtype _anm) throws Exception{
mostCurrent._toungue.active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._toungue.eX = (float) (_anm.tRect.getCenterX());
mostCurrent._toungue.eY = (float) (_anm.tRect.getCenterY());
mostCurrent._toungue.frame = (int) (0);
return "";
}
/**
 * _initapp runs on every creation; the first-time flag is only logged, not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("FIRST");
_initapp();
return "";
}
/**
 * Back exits the game and consumes the key. Volume keys move the music stream one step and are
 * consumed only if the volume changed. At 0 or the maximum they fall to the false return, so the
 * platform handles them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_exitgame();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
if (_phonedata.GetVolume(_phonedata.STREAM_MUSIC)>0) { 
_phonedata.SetVolume(_phonedata.STREAM_MUSIC,(int) (_phonedata.GetVolume(_phonedata.STREAM_MUSIC)-1),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
if (_phonedata.GetVolume(_phonedata.STREAM_MUSIC)<_phonedata.GetMaxVolume(_phonedata.STREAM_MUSIC)) { 
_phonedata.SetVolume(_phonedata.STREAM_MUSIC,(int) (_phonedata.GetVolume(_phonedata.STREAM_MUSIC)+1),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Every pause exits the application, so the game never resumes from the background.
_exitgame();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The game timer is stopped while the dialog waits for an answer. Msgbox2 returns the pressed
 * button, so Cancel restarts the timer and Yes exits.
 */
public static String  _btnexit_click() throws Exception{
int _ret = 0;
_mdp.click.Play();
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2("","Exit Miley Cyrus Bug Smasher?","Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_exitgame();
 }else {
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Plays the click sound and starts a browser intent for a store search page; the game keeps
 * running behind it.
 */
public static String  _btnwazumbi_click() throws Exception{
Phone.PhoneIntents _poi = null;
_mdp.click.Play();
_poi = new Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_poi.OpenBrowser("http://play.google.com/store/search?q=examplestudio")));
return "";
}
/**
 * Hit-tests the touch against each active moving bug's rectangle, with edges inclusive. Dying bugs
 * are skipped, so a bug cannot score twice. For example, a bug at left 100, right 120, top 50,
 * bottom 70 is hit by a touch at (110, 60).
 */
public static String  _checkbugs(float _x,float _y) throws Exception{
int _t = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (_t = (int) (0); (step1 > 0 && _t <= limit1) || (step1 < 0 && _t >= limit1); _t = ((int)(0 + _t + step1))) {
if (mostCurrent._anm[_t].active && mostCurrent._anm[_t].mode==mostCurrent._anmdata.MODE_MOVING) { 
if (_x>=mostCurrent._anm[_t].tRect.getLeft() && _x<=mostCurrent._anm[_t].tRect.getRight()) { 
if (_y>=mostCurrent._anm[_t].tRect.getTop() && _y<=mostCurrent._anm[_t].tRect.getBottom()) { 
_killbug(mostCurrent._anm[_t],anywheresoftware.b4a.keywords.Common.False);
// only one bug is hit per touch
_t = (int) (mostCurrent._anmdata.maxAnimations);
 };
 };
 };
 }
};
return "";
}
/**
 * Clears the slot and parks its rectangle with zero width at the panel's right edge, where
 * _seedbug can reuse it.
 */
public static String  _deactivatebug(miley.bug.smasher.main._anmtype _anm) throws Exception{
_anm.active = anywheresoftware.b4a.keywords.Common.False;
_anm.tRect.setLeft(mostCurrent._game.pnl.getWidth());
_anm.tRect.setRight(mostCurrent._game.pnl.getWidth());
return "";
}
/**
 * Stops the game timer and asks whether to play again. Only the positive button starts a new game;
 * any other answer exits.
 */
public static String  _endgame() throws Exception{
int _ret = 0;
_mdp.loose.Play();
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2("Play Again?","Miley was eaten by the bugs!","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_initnewgame();
 }else {
_exitgame();
 };
return "";
}
public static String  _exitgame() throws Exception{
// Sound players are released before ExitApplication ends the process.
_releasesounds();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Runs _process_globals at most once per process; a checked exception from it is rethrown wrapped
 * in RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Allocates, but does not Initialize, the per-instance records, which the _init methods fill
 * later. The sizes match the constants set in _initanmdata and _initscoredata: 15 slots equal
 * maxAnimations, 8 by 6 bug images equal maxBugs by totalFrames, and 10 bitten images cover bite
 * counts 0 to maxHits 9.
 */
public static String  _globals() throws Exception{
;
mostCurrent._screen = new miley.bug.smasher.main._screendata();
;
mostCurrent._score = new miley.bug.smasher.main._scoretype();
;
mostCurrent._game = new miley.bug.smasher.main._gametype();
;
mostCurrent._tick = new miley.bug.smasher.main._ticktype();
;
mostCurrent._toungue = new miley.bug.smasher.main._tounguetype();
;
;
mostCurrent._anmdata = new miley.bug.smasher.main._anmdatatype();
mostCurrent._anm = new miley.bug.smasher.main._anmtype[(int) (15)];
{
int d0 = mostCurrent._anm.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anm[i0] = new miley.bug.smasher.main._anmtype();
}
}
;
mostCurrent._anmmiley = new miley.bug.smasher.main._anmtype();
mostCurrent._anmtoungue = new miley.bug.smasher.main._anmtype();
mostCurrent._bmpbug = new CanvasWrapper.BitmapWrapper[(int) (8)][];
{
int d0 = mostCurrent._bmpbug.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbug[i0] = new CanvasWrapper.BitmapWrapper[(int) (6)];
for (int i1 = 0;i1 < 6;i1++) {
mostCurrent._bmpbug[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
;
mostCurrent._bmpmiley = new CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = mostCurrent._bmpmiley.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpmiley[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmptoungue = new CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Needs _screen.scale, so _initscreen must run first. It sets the shared sprite constants,
 * initializes every slot with an empty rectangle and builds the bitten sprite's area. At height
 * 640, scale is 20, bugWidth 100 and that area spans left 20, top 0, right 300, bottom 560.
 */
public static String  _initanmdata() throws Exception{
int _t = 0;
float _y = 0f;
mostCurrent._anmdata.maxBugs = (int) (8);
mostCurrent._anmdata.maxAnimations = (int) (15);
mostCurrent._anmdata.maxFrames = (int) (3);
// moving frames followed by dying frames
mostCurrent._anmdata.totalFrames = (int) (mostCurrent._anmdata.maxFrames*2);
mostCurrent._anmdata.MODE_MOVING = (int) (0);
// MODE_DYING is maxFrames because the draw adds mode to the frame index.
mostCurrent._anmdata.MODE_DYING = mostCurrent._anmdata.maxFrames;
mostCurrent._anmdata.bugWidth = (float) (5*mostCurrent._screen.scale);
mostCurrent._anmdata.stepsToTarget = (int) (35);
{
final int step21 = 1;
final int limit21 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (_t = (int) (0); (step21 > 0 && _t <= limit21) || (step21 < 0 && _t >= limit21); _t = ((int)(0 + _t + step21))) {
mostCurrent._anm[_t].Initialize();
mostCurrent._anm[_t].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
 }
};
mostCurrent._anmmiley.Initialize();
_y = (float) (mostCurrent._screen.y-4*mostCurrent._screen.scale);
mostCurrent._anmmiley.tRect.Initialize((int) (1*mostCurrent._screen.scale),(int) (0),(int) (15*mostCurrent._screen.scale),(int) (_y));
mostCurrent._anmtoungue.Initialize();
return "";
}
/**
 * The order matters. Screen metrics come first because everything scales from them. Sprite
 * constants precede bitmap loading, which uses maxBugs and totalFrames. The score panel is placed
 * beside btnWazumbi, so _initgamedata comes before it. The tongue base and oX need the sprite area
 * and panel size.
 */
public static String  _initapp() throws Exception{
_initscreen();
_initsounds();
_initanmdata();
_initbitmaps();
_initgamedata();
_inittickdata();
_initscoredata();
mostCurrent._toungue.Initialize();
mostCurrent._toungue.maxFrames = (int) (3);
mostCurrent._toungue.bX = (float) (mostCurrent._anmmiley.tRect.getCenterX()+1*mostCurrent._screen.scale);
mostCurrent._toungue.bY = (float) (mostCurrent._anmmiley.tRect.getBottom()-(5*mostCurrent._screen.scale));
// horizontal step per move so that a bug crosses the panel in stepsToTarget moves
mostCurrent._anmdata.oX = (float) (mostCurrent._game.pnl.getWidth()/(double)mostCurrent._anmdata.stepsToTarget);
// The delay timer is created disabled; only _killbug enables it when the bite limit is reached.
_tmrdelay.Initialize(processBA,"tmrDelay",(long) (500));
_initnewgame();
return "";
}
/**
 * Loads images named bug-<t>-<f>.png for bug types 0 to 7 and frames 0 to 5, then blood-0.png to
 * blood-9.png for the bitten sprite.
 */
public static String  _initbitmaps() throws Exception{
int _t = 0;
int _f = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._anmdata.maxBugs-1);
for (_t = (int) (0); (step2 > 0 && _t <= limit2) || (step2 < 0 && _t >= limit2); _t = ((int)(0 + _t + step2))) {
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._anmdata.totalFrames-1);
for (_f = (int) (0); (step3 > 0 && _f <= limit3) || (step3 < 0 && _f >= limit3); _f = ((int)(0 + _f + step3))) {
mostCurrent._bmpbug[_t][_f].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bug-"+BA.NumberToString(_t)+"-"+BA.NumberToString(_f)+".png");
 }
};
 }
};
{
final int step8 = 1;
final int limit8 = (int) (9);
for (_f = (int) (0); (step8 > 0 && _f <= limit8) || (step8 < 0 && _f >= limit8); _f = ((int)(0 + _f + step8))) {
mostCurrent._bmpmiley[_f].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blood-"+BA.NumberToString(_f)+".png");
 }
};
return "";
}
/**
 * Builds the full-screen game panel with its background, and the accelerated surface filling it,
 * whose events use the acsf prefix. It adds two square buttons of side 4*scale at the bottom left.
 * With scale 20 the side is 80, the exit button sits at x 10 and the second at x 100, both at y =
 * screen height - 80.
 */
public static String  _initgamedata() throws Exception{
float _width = 0f;
mostCurrent._game.Initialize();
// A 10 ms tick; _movebugs and _seedbug count these ticks to pace movement and spawning.
mostCurrent._game.tmr.Initialize(processBA,"tmrGame",(long) (10));
mostCurrent._game.pnl.Initialize(mostCurrent.activityBA,"pnlGame");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._game.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
mostCurrent._game.pnl.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg.jpg").getObject());
mostCurrent._game.acsf.Initialize(mostCurrent.activityBA,"acsf",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.acsf.getObject()),(int) (0),(int) (0),mostCurrent._game.pnl.getWidth(),mostCurrent._game.pnl.getHeight());
_width = (float) (4*mostCurrent._screen.scale);
mostCurrent._game.btnExit.Initialize(mostCurrent.activityBA,"btnExit");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnExit.getObject()),(int) (0.5*mostCurrent._screen.scale),(int) (mostCurrent._screen.y-_width),(int) (_width),(int) (_width));
mostCurrent._game.btnExit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._game.btnExit.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnCancel221.png").getObject());
mostCurrent._game.btnWazumbi.Initialize(mostCurrent.activityBA,"btnWazumbi");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnWazumbi.getObject()),(int) (1*mostCurrent._screen.scale+_width),(int) (mostCurrent._screen.y-_width),(int) (_width),(int) (_width));
mostCurrent._game.btnWazumbi.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._game.btnWazumbi.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"big_mouth-new.png").getObject());
return "";
}
/**
 * Resets bites, score, tongue and every slot for a new round, then waits on the Ready dialog; the
 * game timer starts only on its positive button. seedBug is set to maxBugs+22 = 30, and
 * _updatescore(0) then lowers it to 28, because 0 % 20 is 0.
 */
public static String  _initnewgame() throws Exception{
int _ret = 0;
int _t = 0;
mostCurrent._anmmiley.bugNo = (int) (0);
mostCurrent._score.current = (int) (0);
mostCurrent._tick.seedBug = (int) (mostCurrent._anmdata.maxBugs+22);
_updatescore((int) (0));
mostCurrent._toungue.active = anywheresoftware.b4a.keywords.Common.False;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (_t = (int) (0); (step6 > 0 && _t <= limit6) || (step6 < 0 && _t >= limit6); _t = ((int)(0 + _t + step6))) {
mostCurrent._anm[_t].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anm[_t].tRect.setLeft((int) (mostCurrent._screen.x));
mostCurrent._anm[_t].tRect.setRight((int) (mostCurrent._screen.x));
 }
};
_ret = anywheresoftware.b4a.keywords.Common.Msgbox2("Ready?","Kill the bugs before they eat Miley!","GO!","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Places a 20*scale by 4*scale score panel at the top, just right of btnWazumbi, with a canvas
 * drawing on it. tRect starts at the panel's full height. The loop runs 0 to maxHits inclusive,
 * loading 10 digit images, one per decimal digit.
 */
public static String  _initscoredata() throws Exception{
int _t = 0;
mostCurrent._score.Initialize();
mostCurrent._score.pnl.Initialize(mostCurrent.activityBA,"pnlScore");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._score.pnl.getObject()),(int) (mostCurrent._game.btnWazumbi.getLeft()+mostCurrent._game.btnWazumbi.getWidth()),(int) (0),(int) (20*mostCurrent._screen.scale),(int) (4*mostCurrent._screen.scale));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.pnl.getObject()));
mostCurrent._score.tRect.Initialize((int) (0),(int) (0),(int) (0),mostCurrent._score.pnl.getHeight());
mostCurrent._score.maxHits = (int) (9);
{
final int step5 = 1;
final int limit5 = mostCurrent._score.maxHits;
for (_t = (int) (0); (step5 > 0 && _t <= limit5) || (step5 < 0 && _t >= limit5); _t = ((int)(0 + _t + step5))) {
mostCurrent._score.bmp[_t].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wing-n"+BA.NumberToString(_t)+"-flat-1.png");
 }
};
return "";
}
/**
 * All sizes scale from the layout height. At 720 pixels, scale = 720 / 32 = 22.5, so a bug is
 * 112.5 pixels wide.
 */
public static String  _initscreen() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA)));
mostCurrent._screen.x = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._screen.scale = (float) ((mostCurrent._screen.y/(double)32));
mostCurrent._screen.centerX = (float) ((mostCurrent._screen.x/(double)2));
mostCurrent._screen.quarterX = (float) ((mostCurrent._screen.x/(double)4));
mostCurrent._screen.scroll = (float) ((mostCurrent._screen.y/(double)64));
mostCurrent._screen.centerY = (float) ((mostCurrent._screen.y/(double)2));
mostCurrent._screen.quarterY = (float) ((mostCurrent._screen.y/(double)4));
mostCurrent._screen.bgHeight = (float) (mostCurrent._screen.y+(4*mostCurrent._screen.scale));
mostCurrent._screen.offsetY = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Creates six players each for the kill sound and the spawn click so the same sound can overlap
 * itself. Single players are loaded for button clicks, bites and losing. All files come from the
 * assets folder.
 */
public static String  _initsounds() throws Exception{
int _t = 0;
_mdp.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_mdp.splooge.length-1);
for (_t = (int) (0); (step2 > 0 && _t <= limit2) || (step2 < 0 && _t >= limit2); _t = ((int)(0 + _t + step2))) {
_mdp.splooge[_t].Initialize2(processBA,"mdpSplooge");
_mdp.splooge[_t].Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splooge.wav");
_mdp.seed[_t].Initialize2(processBA,"mdpSeed");
_mdp.seed[_t].Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click_x.wav");
 }
};
_mdp.click.Initialize2(processBA,"mdpClick");
_mdp.click.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splooge.wav");
_mdp.hit.Initialize2(processBA,"mdpHit");
_mdp.hit.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"babyCryingFast.wav");
_mdp.loose.Initialize2(processBA,"mdpLoose");
_mdp.loose.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FUU.wav");
return "";
}
/**
 * With the 10 ms timer, bugs move every 10 ticks (100 ms). Seeding every 30 ticks holds until
 * _initnewgame lowers the interval.
 */
public static String  _inittickdata() throws Exception{
mostCurrent._tick.Initialize();
mostCurrent._tick.bugsMove = (int) (10);
mostCurrent._tick.seedBug = (int) (30);
return "";
}
/**
 * Plays a kill sound, switches the bug to dying, adds one point and fires the tongue at it. This
 * happens both for a touch kill and for a bug that reached the bitten sprite. The dying frame
 * keeps counting from the moving frame it had, so a bug killed on frame 1 dies over two more
 * moves.
 */
public static String  _killbug(miley.bug.smasher.main._anmtype _anm,boolean _miley) throws Exception{
_playsplooge();
_anm.mode = mostCurrent._anmdata.MODE_DYING;
_updatescore((int) (1));
_activatetoungue(_anm);
// a bug that reached Miley bites her; the game ends after maxHits bites
if (_miley==anywheresoftware.b4a.keywords.Common.True) { 
_mdp.hit.Play();
mostCurrent._anmmiley.bugNo = (int) (mostCurrent._anmmiley.bugNo+1);
if (mostCurrent._anmmiley.bugNo>=mostCurrent._score.maxHits) { 
// The game ends 500 ms later in _tmrdelay_tick; the game timer keeps running until then.
_tmrdelay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Counts game ticks and acts only on every bugsMove-th tick. On that tick each moving bug steps
 * left by oX and vertically by its own oY, and its right and bottom edges are rebuilt from the new
 * left and top plus bugWidth. Because the rectangle holds ints, a left edge of 1080 with oX 30.86
 * becomes 1049, then 1018.
 */
public static String  _movebugs() throws Exception{
int _t = 0;
mostCurrent._tick.bugs = (int) (mostCurrent._tick.bugs+1);
// bugs move only every bugsMove timer ticks
if (mostCurrent._tick.bugs==mostCurrent._tick.bugsMove) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (_t = (int) (0); (step3 > 0 && _t <= limit3) || (step3 < 0 && _t >= limit3); _t = ((int)(0 + _t + step3))) {
if (mostCurrent._anm[_t].active==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._anm[_t].mode==mostCurrent._anmdata.MODE_MOVING) { 
mostCurrent._anm[_t].tRect.setLeft((int) (mostCurrent._anm[_t].tRect.getLeft()-mostCurrent._anmdata.oX));
mostCurrent._anm[_t].tRect.setRight((int) (mostCurrent._anm[_t].tRect.getLeft()+mostCurrent._anmdata.bugWidth));
mostCurrent._anm[_t].tRect.setTop((int) (mostCurrent._anm[_t].tRect.getTop()+mostCurrent._anm[_t].oY));
mostCurrent._anm[_t].tRect.setBottom((int) (mostCurrent._anm[_t].tRect.getTop()+mostCurrent._anmdata.bugWidth));
 };
// A moving bug whose left edge reaches the bitten sprite's right edge counts as a bite; that move
// it does not advance its frame.
if (mostCurrent._anm[_t].tRect.getLeft()<=mostCurrent._anmmiley.tRect.getRight() && mostCurrent._anm[_t].mode==mostCurrent._anmdata.MODE_MOVING) { 
_killbug(mostCurrent._anm[_t],anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._anm[_t].frame = (int) (mostCurrent._anm[_t].frame+1);
// Moving bugs loop frames 0 to 2. A dying bug is removed once its frame reaches maxFrames.
if (mostCurrent._anm[_t].frame==mostCurrent._anmdata.maxFrames) { 
if (mostCurrent._anm[_t].mode==mostCurrent._anmdata.MODE_MOVING) { 
mostCurrent._anm[_t].frame = (int) (0);
 }else {
_deactivatebug(mostCurrent._anm[_t]);
 };
 };
 };
 };
 }
};
mostCurrent._tick.bugs = (int) (0);
 }else {
if (true) return "";
 };
return "";
}
public static String  _playseed() throws Exception{
return "";
}
/**
 * With six players the index runs 1, 2, 3, 4, 5, 0 and repeats.
 */
public static String  _playsplooge() throws Exception{
// cycles through the players so that sounds can overlap
_mdp.sploogeIndex = (int) (_mdp.sploogeIndex+1);
// The index advances before playing, so the first sound uses player 1.
if (_mdp.sploogeIndex==_mdp.splooge.length) { 
_mdp.sploogeIndex = (int) (0);
 };
_mdp.splooge[_mdp.sploogeIndex].Play();
return "";
}
/**
 * Creates the process-level objects; _mdp and _tmrdelay are initialized later, in _initapp.
 */
public static String  _process_globals() throws Exception{
_phonedata = new Phone();
;
_mdp = new miley.bug.smasher.main._mdptype();
_tmrdelay = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Releases all six kill and spawn players plus the three single players created in _initsounds.
 */
public static String  _releasesounds() throws Exception{
int _t = 0;
{
final int step2 = 1;
final int limit2 = (int) (_mdp.splooge.length-1);
for (_t = (int) (0); (step2 > 0 && _t <= limit2) || (step2 < 0 && _t >= limit2); _t = ((int)(0 + _t + step2))) {
_mdp.splooge[_t].Release();
_mdp.seed[_t].Release();
 }
};
_mdp.click.Release();
_mdp.hit.Release();
_mdp.loose.Release();
return "";
}
/**
 * Counts game ticks; once the count reaches seedBug it activates the first free slot and resets
 * the count. If all 15 slots are busy, nothing spawns but the count still resets. A new bug starts
 * at the panel's right edge with a random top, so it fits inside the panel height.
 */
public static String  _seedbug() throws Exception{
int _t = 0;
float _y = 0f;
mostCurrent._tick.seed = (int) (mostCurrent._tick.seed+1);
if (mostCurrent._tick.seed>=mostCurrent._tick.seedBug) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._anmdata.maxAnimations-1);
for (_t = (int) (0); (step3 > 0 && _t <= limit3) || (step3 < 0 && _t >= limit3); _t = ((int)(0 + _t + step3))) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anm[_t].active)) { 
_playseed();
mostCurrent._anm[_t].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anm[_t].frame = (int) (0);
mostCurrent._anm[_t].mode = mostCurrent._anmdata.MODE_MOVING;
mostCurrent._anm[_t].tRect.setLeft(mostCurrent._game.pnl.getWidth());
mostCurrent._anm[_t].tRect.setRight((int) (mostCurrent._anm[_t].tRect.getLeft()+mostCurrent._anmdata.bugWidth));
mostCurrent._anm[_t].tRect.setTop(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (mostCurrent._game.pnl.getHeight()-mostCurrent._anmdata.bugWidth)));
mostCurrent._anm[_t].tRect.setBottom((int) (mostCurrent._anm[_t].tRect.getTop()+mostCurrent._anmdata.bugWidth));
mostCurrent._anm[_t].oX = mostCurrent._anmdata.oX;
// aim the bug at a random height within Miley's area
// Miley's rectangle has top 0, so this offset is also an absolute y.
_y = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (mostCurrent._anmmiley.tRect.getBottom()-mostCurrent._anmmiley.tRect.getTop()));
// The vertical step brings the bug to the target height in stepsToTarget moves. For a top of 100
// and a target of 300, oY = 200 / 35 ≈ 5.71 pixels per move.
mostCurrent._anm[_t].oY = (float) ((_y-mostCurrent._anm[_t].tRect.getTop())/(double)mostCurrent._anmdata.stepsToTarget);
// Rnd excludes its upper bound, so bugNo is 0 to 7, one row of _bmpbug per type.
mostCurrent._anm[_t].bugNo = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (mostCurrent._anmdata.maxBugs));
// only one bug is seeded per call
_t = (int) (mostCurrent._anmdata.maxAnimations);
 };
 }
};
mostCurrent._tick.seed = (int) (0);
 }else {
if (true) return "";
 };
return "";
}
public static String  _tmrdelay_tick() throws Exception{
// The delay timer disables itself first, so the end-game dialog is shown once.
_tmrdelay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_endgame();
return "";
}
/**
 * Bugs move before a new one is seeded, so a fresh bug makes its first move on a later move tick.
 * The surface is then invalidated, which runs _acsf_draw.
 */
public static String  _tmrgame_tick() throws Exception{
_movebugs();
_seedbug();
mostCurrent._game.acsf.Invalidate();
return "";
}
/**
 * Adds _update to the score and redraws it as images centred on the score panel. Each digit is a
 * square of side width / digits, capped at the panel height. For a 400 by 80 panel showing 15, the
 * side is 200 capped to 80 and x = (400 - 160) / 2 = 120, so the digits fill 120–200 and 200–280.
 */
public static String  _updatescore(int _update) throws Exception{
String _scoretext = "";
float _ch = 0f;
float _x = 0f;
int _s = 0;
mostCurrent._score.current = (int) (mostCurrent._score.current+_update);
mostCurrent._score.cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_scoretext = BA.NumberToString(mostCurrent._score.current);
_ch = (float) ((mostCurrent._score.pnl.getWidth()/(double)_scoretext.length()));
if (_ch>mostCurrent._score.pnl.getHeight()) { 
_ch = (float) (mostCurrent._score.pnl.getHeight());
 };
_x = (float) ((mostCurrent._score.pnl.getWidth()-_scoretext.length()*_ch)/(double)2);
mostCurrent._score.tRect.setLeft((int) (_x));
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_ch));
{
final int step12 = 1;
final int limit12 = (int) (_scoretext.length()-1);
for (_s = (int) (0); (step12 > 0 && _s <= limit12) || (step12 < 0 && _s >= limit12); _s = ((int)(0 + _s + step12))) {
// digit bitmaps are indexed by the character code minus '0'
mostCurrent._score.cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._score.bmp[(int) (anywheresoftware.b4a.keywords.Common.Asc(_scoretext.charAt(_s))-48)].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._score.tRect.getObject()));
mostCurrent._score.tRect.setLeft(mostCurrent._score.tRect.getRight());
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_ch));
 }
};
mostCurrent._score.pnl.Invalidate();
// every 20 points bugs are seeded faster
if (mostCurrent._score.current%20==0) { 
if (mostCurrent._tick.seedBug>2) { 
mostCurrent._tick.seedBug = (int) (mostCurrent._tick.seedBug-2);
 };
 };
return "";
}

/**
 * Holds the sound players; Initialize builds fresh arrays of six players each and resets both
 * rotation indexes to 0.
 */
public static class _mdptype{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.MediaPlayerWrapper[] splooge;
public int sploogeIndex;
public anywheresoftware.b4a.objects.MediaPlayerWrapper[] seed;
public int seedIndex;
public anywheresoftware.b4a.objects.MediaPlayerWrapper hit;
public anywheresoftware.b4a.objects.MediaPlayerWrapper loose;
public anywheresoftware.b4a.objects.MediaPlayerWrapper click;
public void Initialize() {
IsInitialized = true;
splooge = new anywheresoftware.b4a.objects.MediaPlayerWrapper[(int) (6)];
{
int d0 = splooge.length;
for (int i0 = 0;i0 < d0;i0++) {
splooge[i0] = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
}
;
sploogeIndex = (int) (0);
seed = new anywheresoftware.b4a.objects.MediaPlayerWrapper[(int) (6)];
{
int d0 = seed.length;
for (int i0 = 0;i0 < d0;i0++) {
seed[i0] = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
}
;
seedIndex = (int) (0);
hit = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
loose = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
click = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
@Override
 public String toString() {
    // Formats the record's fields for logging through the runtime.
    return BA.TypeToString(this, false);
}}
/**
 * One sprite slot. mode is 0 while moving and MODE_DYING (3) while dying, and it doubles as a
 * frame offset. tRect is the bug's area in panel pixels, and oY is the per-move vertical step used
 * by _movebugs.
 */
public static class _anmtype{
public boolean IsInitialized;
public boolean active;
public int bugNo;
public int mode;
public int frame;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public float oX;
public float oY;
public void Initialize() {
IsInitialized = true;
active = anywheresoftware.b4a.keywords.Common.False;
bugNo = (int) (0);
mode = (int) (0);
frame = (int) (0);
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
oX = 0f;
oY = 0f;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Sprite constants shared by all slots, filled by _initanmdata. Its oX is the shared horizontal
 * step that _movebugs applies to every bug.
 */
public static class _anmdatatype{
public boolean IsInitialized;
public int maxFrames;
public int totalFrames;
public int maxBugs;
public int maxAnimations;
public float bugWidth;
public int MODE_MOVING;
public int MODE_DYING;
public int stepsToTarget;
public float oX;
public void Initialize() {
IsInitialized = true;
maxFrames = 0;
totalFrames = 0;
maxBugs = 0;
maxAnimations = 0;
bugWidth = 0f;
MODE_MOVING = 0;
MODE_DYING = 0;
stepsToTarget = 0;
oX = 0f;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Tongue line from the fixed base (bX, bY) to a struck bug's centre (eX, eY). frame counts draws
 * up to maxFrames.
 */
public static class _tounguetype{
public boolean IsInitialized;
public boolean active;
public int frame;
public int maxFrames;
public float bX;
public float bY;
public float eX;
public float eY;
public void Initialize() {
IsInitialized = true;
active = anywheresoftware.b4a.keywords.Common.False;
frame = (int) (0);
maxFrames = (int) (0);
bX = 0f;
bY = 0f;
eX = 0f;
eY = 0f;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Tick counters of the game timer. bugs and seed count up to the bugsMove and seedBug thresholds
 * and then restart at 0.
 */
public static class _ticktype{
public boolean IsInitialized;
public int bugs;
public int bugsMove;
public int seed;
public int seedBug;
public void Initialize() {
IsInitialized = true;
bugs = (int) (0);
bugsMove = (int) (0);
seed = (int) (0);
seedBug = (int) (0);
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Views and timer of the game screen, created by Initialize and laid out in _initgamedata.
 */
public static class _gametype{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.Timer tmr;
public flm.b4a.accelerview.AcceleratedSurface acsf;
public anywheresoftware.b4a.objects.ButtonWrapper btnExit;
public anywheresoftware.b4a.objects.ButtonWrapper btnWazumbi;
public void Initialize() {
IsInitialized = true;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
tmr = new anywheresoftware.b4a.objects.Timer();
acsf = new flm.b4a.accelerview.AcceleratedSurface();
btnExit = new anywheresoftware.b4a.objects.ButtonWrapper();
btnWazumbi = new anywheresoftware.b4a.objects.ButtonWrapper();
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Score display state. maxHits is both the bite limit and the last index of the 10 digit images.
 */
public static class _scoretype{
public boolean IsInitialized;
public PanelWrapper pnl;
public CanvasWrapper cvs;
public CanvasWrapper.RectWrapper tRect;
public CanvasWrapper.BitmapWrapper[] bmp;
public int hits;
public int maxHits;
public int current;
public void Initialize() {
IsInitialized = true;
pnl = new PanelWrapper();
cvs = new CanvasWrapper();
tRect = new CanvasWrapper.RectWrapper();
bmp = new CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
hits = (int) (0);
maxHits = (int) (0);
current = (int) (0);
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
/**
 * Screen metrics from the layout size, set in _initscreen; scale is one thirty-second of the
 * height and sizes every sprite and button.
 */
public static class _screendata{
public boolean IsInitialized;
public float x;
public float y;
public float centerX;
public float quarterX;
public float centerY;
public float quarterY;
public float scroll;
public float bgHeight;
public float scale;
public float offsetY;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
centerX = 0f;
quarterX = 0f;
centerY = 0f;
quarterY = 0f;
scroll = 0f;
bgHeight = 0f;
scale = 0f;
offsetY = 0f;
}
@Override
 public String toString() {
    return BA.TypeToString(this, false);
}}
}
