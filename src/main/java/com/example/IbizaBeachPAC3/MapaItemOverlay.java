package com.example.IbizaBeachPAC3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Overlay holding one or more markers, plus the locality, user and beach passed to the activity
 * opened on a tap or long press.
 */
public class MapaItemOverlay extends ItemizedOverlay<OverlayItem> {

    private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
    private Context mContext;
    Localitat localidad;
    Usuari usu;
    Platges platja;
    Intent intent;
    /**
     * These are event times in milliseconds. A move sets endTime to 0 and restarts startTime, so only
     * a press held still for over a second counts as a long press, never the drag before it.
     */
    private long   startTime = 0;
    private long   endTime = 0;
    GeoPoint p;
    
   

    public MapaItemOverlay(Drawable defaultMarker, Context context,Localitat local,Usuari u, Platges pl) {
  	  super(boundCenterBottom(defaultMarker));
  	  mContext = context;
  	  localidad=local;
  	  usu=u;
  	  platja=pl;
    }
    
    public MapaItemOverlay(Drawable defaultMarker, Context context, Usuari u) {
    	  super(boundCenterBottom(defaultMarker));
    	  mContext = context;
    	  localidad=null;
    	  usu=u;
    	  platja=null;
      }
      
      /**
       * usu stays null here, so long presses are ignored.
       */
      public MapaItemOverlay(Drawable defaultMarker, Context context) {
    	  super(boundCenterBottom(defaultMarker));
    	  mContext = context;
    	  localidad=null;
    	  platja=null;
      }
  
  
    /**
     * populate must follow each add so ItemizedOverlay sees the new count and calls createItem.
     */
    public void addOverlay(OverlayItem overlay) {
       mOverlays.add(overlay);
       populate();
    }

    protected OverlayItem createItem(int i) {
      return mOverlays.get(i);
    }

    public int size() {
      return mOverlays.size();
    }
  
    protected boolean onTap(int index) {
      OverlayItem item = mOverlays.get(index);
      
      mContext.startActivity(new 
    		 IntentComentari (mContext, item.getTitle(), item.getSnippet().toString(), localidad,usu,platja));
        
          
      return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
    	
    	if (usu!=null) {
    	
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startTime = e.getEventTime();
            Log.d("LC", "IN DOWN");       
            
        } 
        else if (e.getAction() == MotionEvent.ACTION_UP) {           
            endTime = e.getEventTime();
            Log.d("LC", "IN UP"); 

        } 
        else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            Log.d("LC", "IN move");
            startTime = e.getEventTime();
            endTime = 0;

        }
        // A long press is an up event more than 1000 ms after the down or the last move.
        // For example, down at 5000 and up at 6200 gives 1200. Both times are reset after use so
        // the same press doesn't fire twice.
        if ((endTime - startTime) > 1000) {
        	
        	p = mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
            Log.d("LC", "time touched greater than 1000ms");
            Double latitu = p.getLatitudeE6() / 1E6;
    		Double longitu = p.getLongitudeE6() / 1E6;
    		mContext.startActivity(new IntentPlatja(mContext, latitu.toString(),longitu.toString(),usu));
            startTime = 0;
            endTime = 0;
            
            return true;
        }else{
        	return false;
        	
        }
 
    	} else {
    		return false;
    	}
        
    }

}
