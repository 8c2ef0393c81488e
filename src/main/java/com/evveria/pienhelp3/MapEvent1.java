/*
 * Plays one event's map cutscene as six short movies, advanced frame by frame, inside a scrollable
 * map view. InitSetting must run first: it inflates the layout, binds the views and stores the
 * PEvent and application delegate that MovieDeal later uses. Each MovieDeal call handles one frame
 * of the movie chosen by MovieNum, keyed on IntFrameMovie, then increments IntFrameMovie. The
 * movies fade the sentence image or the Pien marker in and out, step the boy with MoveBoy, or
 * scroll the map through MapSlide. Each ends with MovieStop; movies 0 to 4 then call
 * pEvent.RQCheckEnable, while movie 5 calls pEvent.RQFinish.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class MapEvent1 extends MapEventBase{
	

	
	public MapEvent1(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}
	
	/**
	 * Sets up the views before any movie frame runs; MovieDeal and MapSlide read the views, pEvent
	 * and Access assigned here.
	 */
	public void InitSetting(Context context,PEvent pEvent, RelativeLayout.LayoutParams Params){
		this.context = context;
		this.pEvent = pEvent;
		// The cast throws ClassCastException if the application object is not an AppDelegate;
		// Access is later used for sound playback.
		Access = (AppDelegate)context.getApplicationContext();
		ThisX = Params.width;
		ThisY = Params.height;
		// Because a non-null root is passed, the layout is attached to this view and the returned
		// view is this view itself, so the lookups below search its children.
		view = LayoutInflater.from(context).inflate(R.layout.mapevent, this);

		
		Scroll = view.findViewById(R.id.Scroll);
		RelativeInScroll = view.findViewById(R.id.RelativeInScroll);
		ImageMap = view.findViewById(R.id.ImageMap);
		ImagePien = view.findViewById(R.id.ImagePien);
		ImageBoy = view.findViewById(R.id.ImageBoy);
		ImageGirl = view.findViewById(R.id.ImageGirl);
		Curtain = view.findViewById(R.id.Curtain);
		ImageSentence = view.findViewById(R.id.ImageSentence);
		
		// The map and its inner container are 220 wide but the scroll is 110, so half the map is
		// hidden until MapSlide shifts it.
		Scroll.setLayoutParams(GetRParams(0, 0, 110, 110));
		RelativeInScroll.setLayoutParams(GetFParams(0, 0, 220, 110));
		ImageMap.setLayoutParams(GetRParams(0, 0, 220, 110));
		ImageMap.setImageResource(R.drawable.mapopening);
		ImagePien.setLayoutParams(GetRParams(180, 30, 10, 10));
		// Pien, the curtain and the sentence start fully transparent; movies 0 and 3 fade the
		// sentence and Pien in from these zero values.
		ImageAlpha(ImagePien, 0);
		ImageBoy.setLayoutParams(GetRParams(-10, 70, 10, 10));
		Curtain.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageAlpha(Curtain, 0);
		ImageSentence.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageSentence.setImageResource(R.drawable.sentenceevent1);
		ImageAlpha(ImageSentence, 0);
	}
	
	/**
	 * Frames with no case still advance IntFrameMovie, so gaps in the case numbers act as pauses;
	 * for example, movie 1 waits through frames 11 to 29 before the boy moves.
	 */
	@Override
	public void MovieDeal(){
		// Movie 0 idles for frames 0 to 9, raises the sentence alpha by 0.1 per frame from 0 at
		// frame 10 to 1 at frame 20, holds it, and stops at frame 30.
		if (MovieNum == 0){
			switch (IntFrameMovie){
				case 10:
					ImageAlpha(ImageSentence, 0);
					break;
				case 11:
					ImageAlpha(ImageSentence, 0.1);
					break;
				case 12:
					ImageAlpha(ImageSentence, 0.2);
					break;
				case 13:
					ImageAlpha(ImageSentence, 0.3);
					break;
				case 14:
					ImageAlpha(ImageSentence, 0.4);
					break;
				case 15:
					ImageAlpha(ImageSentence, 0.5);
					break;
				case 16:
					ImageAlpha(ImageSentence, 0.6);
					break;
				case 17:
					ImageAlpha(ImageSentence, 0.7);
					break;
				case 18:
					ImageAlpha(ImageSentence, 0.8);
					break;
				case 19:
					ImageAlpha(ImageSentence, 0.9);
					break;
				case 20:
					ImageAlpha(ImageSentence, 1);
					break;
				case 30:
					MovieStop();
					pEvent.RQCheckEnable();
					break;				
			}
			// The increment comes after the switch, so each case number is compared with the value
			// IntFrameMovie had on entry.
			IntFrameMovie++;
		}
		else if (MovieNum == 1){
			// Movie 1 reverses movie 0's fade, taking the sentence from alpha 1 at frame 0 to 0 at
			// frame 10.
			switch (IntFrameMovie){
			case 0:
				ImageAlpha(ImageSentence, 1);
				break;
			case 1:
				ImageAlpha(ImageSentence, 0.9);
				break;
			case 2:
				ImageAlpha(ImageSentence, 0.8);
				break;
			case 3:
				ImageAlpha(ImageSentence, 0.7);
				break;
			case 4:
				ImageAlpha(ImageSentence, 0.6);
				break;
			case 5:
				ImageAlpha(ImageSentence, 0.5);
				break;
			case 6:
				ImageAlpha(ImageSentence, 0.4);
				break;
			case 7:
				ImageAlpha(ImageSentence, 0.3);
				break;
			case 8:
				ImageAlpha(ImageSentence, 0.2);
				break;
			case 9:
				ImageAlpha(ImageSentence, 0.1);
				break;
			case 10:
				ImageAlpha(ImageSentence, 0);
				break;
				
				
			// MoveBoy is called for five consecutive frames with the same first three arguments
			// and a fourth argument running 0 to 4, passing true only on the first frame of each
			// group of five.
			case 30:
				MoveBoy(-1, 7, 6, 0, true);
				break;
			case 31:
				MoveBoy(-1, 7, 6, 1, false);
				break;
			case 32:
				MoveBoy(-1, 7, 6, 2, false);
				break;
			case 33:
				MoveBoy(-1, 7, 6, 3, false);
				break;
			case 34:
				MoveBoy(-1, 7, 6, 4, false);
				break;
			case 35:
				MoveBoy(0, 7, 6, 0, true);
				break;
			case 36:
				MoveBoy(0, 7, 6, 1, false);
				break;
			case 37:
				MoveBoy(0, 7, 6, 2, false);
				break;
			case 38:
				MoveBoy(0, 7, 6, 3, false);
				break;
			case 39:
				MoveBoy(0, 7, 6, 4, false);
				// The boy's drawable level is changed only after the last MoveBoy call of the
				// walk.
				ImageBoy.setImageLevel(60);
				break;
			case 40:
				MovieStop();
				// The message is set up after MovieStop and before the check is re-enabled, and
				// the same order is used at the end of movies 2, 3 and 4.
				SetMsg("msgevent101",2, true);				
				pEvent.RQCheckEnable();				
				break;			
			}
			IntFrameMovie++;
		}			
			else if (MovieNum == 2){
				// Movie 2 runs four MoveBoy groups over frames 0 to 19, scrolls the map on frames
				// 20 to 74, and stops at frame 75.
				switch (IntFrameMovie){
				case 0:
					MoveBoy(1, 7, 6, 0, true);
					break;
				case 1:
					MoveBoy(1, 7, 6, 1, false);
					break;
				case 2:
					MoveBoy(1, 7, 6, 2, false);
					break;
				case 3:
					MoveBoy(1, 7, 6, 3, false);
					break;
				case 4:
					MoveBoy(1, 7, 6, 4, false);
					break;
				case 5:
					MoveBoy(2, 7, 6, 0, true);
					break;
				case 6:
					MoveBoy(2, 7, 6, 1, false);
					break;
				case 7:
					MoveBoy(2, 7, 6, 2, false);
					break;
				case 8:
					MoveBoy(2, 7, 6, 3, false);
					break;
				case 9:
					MoveBoy(2, 7, 6, 4, false);
					break;
				case 10:
					MoveBoy(3, 7, 6, 0, true);
					break;
				case 11:
					MoveBoy(3, 7, 6, 1, false);
					break;
				case 12:
					MoveBoy(3, 7, 6, 2, false);
					break;
				case 13:
					MoveBoy(3, 7, 6, 3, false);
					break;
				case 14:
					MoveBoy(3, 7, 6, 4, false);
					break;
				case 15:
					MoveBoy(4, 7, 6, 0, true);
					break;
				case 16:
					MoveBoy(4, 7, 6, 1, false);
					break;
				case 17:
					MoveBoy(4, 7, 6, 2, false);
					break;
				case 18:
					MoveBoy(4, 7, 6, 3, false);
					break;
				case 19:
					MoveBoy(4, 7, 6, 4, false);
					break;
				case 20:
					// Each MapSlide call reads the current frame number, so these calls must stay
					// on frames 20 to 74 for the scroll offsets to start at 2 and end at 110.
					MapSlide();
					break;
				case 21:
					MapSlide();
					break;
				case 22:
					MapSlide();
					break;
				case 23:
					MapSlide();
					break;
				case 24:
					MapSlide();
					break;
				case 25:
					MapSlide();
					break;
				case 26:
					MapSlide();
					break;
				case 27:
					MapSlide();
					break;
				case 28:
					MapSlide();
					break;
				case 29:
					MapSlide();
					break;
				case 30:
					MapSlide();
					break;
				case 31:
					MapSlide();
					break;
				case 32:
					MapSlide();
					break;
				case 33:
					MapSlide();
					break;
				case 34:
					MapSlide();
					break;
				case 35:
					MapSlide();
					break;
				case 36:
					MapSlide();
					break;
				case 37:
					MapSlide();
					break;
				case 38:
					MapSlide();
					break;
				case 39:
					MapSlide();
					break;
				case 40:
					MapSlide();
					break;
				case 41:
					MapSlide();
					break;
				case 42:
					MapSlide();
					break;
				case 43:
					MapSlide();
					break;
				case 44:
					MapSlide();
					break;
				case 45:
					MapSlide();
					break;	
				case 46:
					MapSlide();
					break;
				case 47:
					MapSlide();
					break;
				case 48:
					MapSlide();
					break;
				case 49:
					MapSlide();
					break;
				case 50:
					MapSlide();
					break;
				case 51:
					MapSlide();
					break;
				case 52:
					MapSlide();
					break;
				case 53:
					MapSlide();
					break;
				case 54:
					MapSlide();
					break;
				case 55:
					MapSlide();
					break;
				case 56:
					MapSlide();
					break;
				case 57:
					MapSlide();
					break;
				case 58:
					MapSlide();
					break;
				case 59:
					MapSlide();
					break;	
				case 60:
					MapSlide();
					break;
				case 61:
					MapSlide();
					break;
				case 62:
					MapSlide();
					break;
				case 63:
					MapSlide();
					break;
				case 64:
					MapSlide();
					break;
				case 65:
					MapSlide();
					break;
				case 66:
					MapSlide();
					break;
				case 67:
					MapSlide();
					break;
				case 68:
					MapSlide();
					break;
				case 69:
					MapSlide();
					break;
				case 70:
					MapSlide();
					break;
				case 71:
					MapSlide();
					break;
				case 72:
					MapSlide();
					break;
				case 73:
					MapSlide();
					break;
				case 74:
					MapSlide();
					// The level is set on frame 74, together with the last scroll step.
					ImageBoy.setImageLevel(80);
					break;
					
				case 75:
					MovieStop();
					SetMsg("msgevent103",2, true);					
					pEvent.RQCheckEnable();					
					break;	
				}
				IntFrameMovie++;
			}
				else if (MovieNum == 3){
					// Movie 3 plays the teleportation sound on frame 0, while Pien is still
					// transparent, and then fades Pien in by 0.1 per frame until frame 10.
					switch (IntFrameMovie){
					case 0:
						ImageAlpha(ImagePien, 0);
						Access.SEPlay(Access.teleportation);
						break;
					case 1:
						ImageAlpha(ImagePien, 0.1);
						break;
					case 2:
						ImageAlpha(ImagePien, 0.2);
						break;
					case 3:
						ImageAlpha(ImagePien, 0.3);
						break;
					case 4:
						ImageAlpha(ImagePien, 0.4);
						break;
					case 5:
						ImageAlpha(ImagePien, 0.5);
						break;
					case 6:
						ImageAlpha(ImagePien, 0.6);
						break;
					case 7:
						ImageAlpha(ImagePien, 0.7);
						break;
					case 8:
						ImageAlpha(ImagePien, 0.8);
						break;
					case 9:
						ImageAlpha(ImagePien, 0.9);
						break;
					case 10:
						ImageAlpha(ImagePien, 1);
						break;				
						
					case 11:
						MovieStop();
						SetMsg("msgevent106",1, true);					
						pEvent.RQCheckEnable();
						break;	
					
					}
					IntFrameMovie++;
				}
				else if (MovieNum == 4){
					// From frame 10 onward the first MoveBoy argument stays at 7 and the second
					// drops from 7 to 5, while the third changes from 6 to 8.
					switch (IntFrameMovie){
					case 0:
						MoveBoy(5, 7, 6, 0, true);
						break;
					case 1:
						MoveBoy(5, 7, 6, 1, false);
						break;
					case 2:
						MoveBoy(5, 7, 6, 2, false);
						break;
					case 3:
						MoveBoy(5, 7, 6, 3, false);
						break;
					case 4:
						MoveBoy(5, 7, 6, 4, false);
						break;
					case 5:
						MoveBoy(6, 7, 6, 0, true);
						break;
					case 6:
						MoveBoy(6, 7, 6, 1, false);
						break;
					case 7:
						MoveBoy(6, 7, 6, 2, false);
						break;
					case 8:
						MoveBoy(6, 7, 6, 3, false);
						break;
					case 9:
						MoveBoy(6, 7, 6, 4, false);
						break;
					case 10:
						MoveBoy(7, 7, 8, 0, true);
						break;
					case 11:
						MoveBoy(7, 7, 8, 1, false);
						break;
					case 12:
						MoveBoy(7, 7, 8, 2, false);
						break;
					case 13:
						MoveBoy(7, 7, 8, 3, false);
						break;
					case 14:
						MoveBoy(7, 7, 8, 4, false);
						break;
					case 15:
						MoveBoy(7, 6, 8, 0, true);
						break;
					case 16:
						MoveBoy(7, 6, 8, 1, false);
						break;
					case 17:
						MoveBoy(7, 6, 8, 2, false);
						break;
					case 18:
						MoveBoy(7, 6, 8, 3, false);
						break;
					case 19:
						MoveBoy(7, 6, 8, 4, false);
						break;
					case 20:
						MoveBoy(7, 5, 8, 0, true);
						break;
					case 21:
						MoveBoy(7, 5, 8, 1, false);
						break;
					case 22:
						MoveBoy(7, 5, 8, 2, false);
						break;
					case 23:
						MoveBoy(7, 5, 8, 3, false);
						break;
					case 24:
						MoveBoy(7, 5, 8, 4, false);
						ImageBoy.setImageLevel(80);
						break;					
					case 25:
						MovieStop();
						SetMsg("msgevent107",2, true);					
						pEvent.RQCheckEnable();					
						break;	
					}
					IntFrameMovie++;
				}
					else if (MovieNum == 5){
						// Movie 5 is the final movie; after its MoveBoy groups it shows no
						// message.
						switch (IntFrameMovie){
						case 0:
							MoveBoy(7, 4, 4, 0, true);
							break;
						case 1:
							MoveBoy(7, 4, 4, 1, false);
							break;
						case 2:
							MoveBoy(7, 4, 4, 2, false);
							break;
						case 3:
							MoveBoy(7, 4, 4, 3, false);
							break;
						case 4:
							MoveBoy(7, 4, 4, 4, false);
							break;
						case 5:
							MoveBoy(6, 4, 4, 0, true);
							break;
						case 6:
							MoveBoy(6, 4, 4, 1, false);
							break;
						case 7:
							MoveBoy(6, 4, 4, 2, false);
							break;
						case 8:
							MoveBoy(6, 4, 4, 3, false);
							break;
						case 9:
							MoveBoy(6, 4, 4, 4, false);
							break;
						case 10:
							MoveBoy(5, 4, 8, 0, true);
							break;
						case 11:
							MoveBoy(5, 4, 8, 1, false);
							break;
						case 12:
							MoveBoy(5, 4, 8, 2, false);
							break;
						case 13:
							MoveBoy(5, 4, 8, 3, false);
							break;
						case 14:
							MoveBoy(5, 4, 8, 4, false);
							break;
						case 15:
							MoveBoy(5, 3, 8, 0, true);
							break;
						case 16:
							MoveBoy(5, 3, 8, 1, false);
							break;
						case 17:
							MoveBoy(5, 3, 8, 2, false);
							break;
						case 18:
							MoveBoy(5, 3, 8, 3, false);
							break;
						case 19:
							MoveBoy(5, 3, 8, 4, false);
							ImageBoy.setImageLevel(80);
							break;					
						case 20:
							// RQFinish takes the place of the RQCheckEnable call that ends every
							// other movie.
							MovieStop();							
							pEvent.RQFinish();					
							break;	
						
						}
						IntFrameMovie++;
					}
	}
	
	
	
	// Scrolls the map and the Pien marker left, stepping the boy every fifth frame
	public void MapSlide(){
		// The offset is (IntFrameMovie - 19) * 2; for example, frame 20 gives 2, so the map is
		// placed at -2 and Pien at 178, and frame 74 gives 110, so the map is at -110, the
		// 220-wide map's right half fills the 110-wide scroll, and Pien is at 70.
		ImageMap.setLayoutParams(GetRParams(0-(IntFrameMovie-19)*2, 0, 220, 110));
		ImagePien.setLayoutParams(GetRParams(180-(IntFrameMovie-19)*2, 30, 10, 10));
		
		// Over frames 20 to 74 this fires on frames 20, 25, up to 70, which is eleven StepDealBoy
		// calls.
		if (IntFrameMovie%5==0){
			StepDealBoy(6);	
		}

	}

}
