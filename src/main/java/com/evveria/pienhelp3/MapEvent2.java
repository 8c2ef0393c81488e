/*
 * Plays a scripted map scene as a set of frame-by-frame movies. InitSetting inflates the mapevent
 * layout into this view, sizes each child image in layout units through GetRParams or GetFParams,
 * and sets the starting pictures and visibility. MovieDeal then uses the shared MovieNum and
 * IntFrameMovie: MovieNum picks a script, IntFrameMovie picks that frame's action, and every
 * branch increments the counter afterwards, so frames with no case act as pauses. Each script ends
 * with MovieStop, then either posts a message and calls pEvent.RQCheckEnable or, in the last
 * script, calls pEvent.RQFinish.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class MapEvent2 extends MapEventBase {

	public MapEvent2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before MovieDeal, since it assigns pEvent, Access and every view field the scripts
	 * touch. The width and height of Params are stored in ThisX and ThisY before any GetRParams or
	 * GetFParams call below.
	 */
	public void InitSetting(Context context, PEvent pEvent, RelativeLayout.LayoutParams Params) {
		this.context = context;
		this.pEvent = pEvent;
		Access = (AppDelegate) context.getApplicationContext();
		ThisX = Params.width;
		ThisY = Params.height;
		// Inflating with this as the root attaches the layout's children to this view, and the
		// findViewById lookups below search that inflated tree.
		view = LayoutInflater.from(context).inflate(R.layout.mapevent, this);
		Scroll = view.findViewById(R.id.Scroll);
		RelativeInScroll = view.findViewById(R.id.RelativeInScroll);
		ImageMap = view.findViewById(R.id.ImageMap);						
        ImagePart1 = view.findViewById(R.id.ImagePart1);
        ImagePart2 = view.findViewById(R.id.ImagePart2);
        ImagePien = view.findViewById(R.id.ImagePien);
        ImageBoy = view.findViewById(R.id.ImageBoy);
        ImageGirl = view.findViewById(R.id.ImageGirl);
        Dark = view.findViewById(R.id.Dark);
        ImageSentence = view.findViewById(R.id.ImageSentence);
        Curtain = view.findViewById(R.id.Curtain);
		Scroll.setLayoutParams(GetRParams(0, 0, 110, 110));
		// The inner scroll content is twice as wide as the 110-unit scroll window, which leaves
		// room for the 220-unit map that movie 3 swaps in.
		RelativeInScroll.setLayoutParams(GetFParams(0, 0, 220, 110));
		ImageMap.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageMap.setImageResource(R.drawable.map0201);
		ImagePart1.setLayoutParams(GetRParams(50, 10, 10, 10));
		ImagePart1.setImageResource(R.drawable.switchon);
		ImagePart2.setLayoutParams(GetRParams(50, 60, 10, 10));
		ImagePart2.setImageResource(R.drawable.dooriron);
		ImagePien.setLayoutParams(GetRParams(180, 30, 10, 10));
		// Pien, the girl and Dark start hidden, and movie 3 shows them when it changes the map.
		ImageAppear(ImagePien, false);
		ImageBoy.setLayoutParams(GetRParams(50, 20, 10, 10));
		// The boy starts at image level 80, and movies 1 and 2 later switch it among 20, 21 and
		// 22.
		ImageBoy.setImageLevel(80);
		ImageGirl.setLayoutParams(GetRParams(-10, 70, 10, 10));
		ImageAppear(ImageGirl, false);
		Dark.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageAppear(Dark, false);
		ImageSentence.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageSentence.setImageResource(R.drawable.sentenceevent2);
		// The sentence overlay and the curtain start fully transparent until movie 3 fades them
		// in.
		ImageAlpha(ImageSentence, 0);
		Curtain.setLayoutParams(GetRParams(0, 0, 110, 110));
		ImageAlpha(Curtain, 0);
	}

	@Override
	public void MovieDeal() {
		if (MovieNum == 0) {
			// Movie 0 does nothing on frame 0 and stops on frame 1, posting its message almost at
			// once.
			if (IntFrameMovie == 1) {
				MovieStop();
				SetMsg("msgevent201", 2, true);
				pEvent.RQCheckEnable();
			}
			IntFrameMovie++;
		} else if (MovieNum == 1) {
			// Each five-frame group runs step 0 to 4 and passes true only on step 0. The first two
			// arguments change by one between groups, so the boy goes from (5,2) to (5,3) to
			// (5,4).
			switch (IntFrameMovie) {
			case 0:
				MoveBoy(5, 2, 2, 0, true);
				break;
			case 1:
				MoveBoy(5, 2, 2, 1, false);
				break;
			case 2:
				MoveBoy(5, 2, 2, 2, false);
				break;
			case 3:
				MoveBoy(5, 2, 2, 3, false);
				break;
			case 4:
				MoveBoy(5, 2, 2, 4, false);
				break;
			case 5:
				MoveBoy(5, 3, 2, 0, true);
				break;
			case 6:
				MoveBoy(5, 3, 2, 1, false);
				break;
			case 7:
				MoveBoy(5, 3, 2, 2, false);
				break;
			case 8:
				MoveBoy(5, 3, 2, 3, false);
				break;
			case 9:
				MoveBoy(5, 3, 2, 4, false);
				break;
			case 10:
				MoveBoy(5, 4, 2, 0, true);
				break;
			case 11:
				MoveBoy(5, 4, 2, 1, false);
				break;
			case 12:
				MoveBoy(5, 4, 2, 2, false);
				break;
			case 13:
				MoveBoy(5, 4, 2, 3, false);
				break;
			case 14:
				MoveBoy(5, 4, 2, 4, false);
				// After the last step, level 20 sets the boy's resting image before the rattle
				// that starts at frame 30.
				ImageBoy.setImageLevel(20);
				break;
			// Levels 21 and 22 alternate every two frames from 30 to 36, with the door-locked
			// sound only on the first. Level 20 at frame 38 restores the resting image.
			case 30:
				ImageBoy.setImageLevel(21);
				Access.SEPlay(Access.doorlocked);
				break;
			case 32:
				ImageBoy.setImageLevel(22);
				break;
			case 34:
				ImageBoy.setImageLevel(21);
				break;
			case 36:
				ImageBoy.setImageLevel(22);
				break;
			case 38:
				ImageBoy.setImageLevel(20);
				break;
			case 60:
				MovieStop();
				SetMsg("msgevent204", 2, true);
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 2) {
			// Same rattle as movie 1 but without the walk: it starts at frame 10 and stops at 30.
			switch (IntFrameMovie) {
			case 10:
				ImageBoy.setImageLevel(21);
				Access.SEPlay(Access.doorlocked);
				break;
			case 12:
				ImageBoy.setImageLevel(22);
				break;
			case 14:
				ImageBoy.setImageLevel(21);
				break;
			case 16:
				ImageBoy.setImageLevel(22);
				break;
			case 18:
				ImageBoy.setImageLevel(20);
				break;
			case 30:
				MovieStop();
				SetMsg("msgevent205", 2, true);
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 3) {
			// Curtain alpha rises by 0.1 every two frames and reaches 1.0 at frame 18. The scene
			// change at frame 20 therefore happens behind a fully opaque curtain.
			switch (IntFrameMovie) {
			case 0:
				ImageAlpha(Curtain, 0.1);
				break;
			case 2:
				ImageAlpha(Curtain, 0.2);
				break;
			case 4:
				ImageAlpha(Curtain, 0.3);
				break;
			case 6:
				ImageAlpha(Curtain, 0.4);
				break;
			case 8:
				ImageAlpha(Curtain, 0.5);
				break;
			case 10:
				ImageAlpha(Curtain, 0.6);
				break;
			case 12:
				ImageAlpha(Curtain, 0.7);
				break;
			case 14:
				ImageAlpha(Curtain, 0.8);
				break;
			case 16:
				ImageAlpha(Curtain, 0.9);
				break;
			case 18:
				ImageAlpha(Curtain, 1.0);
				break;
			case 20:
				pEvent.RQMsgHidden();
				// The map widens to 220 units to match the scroll content. The room pieces and the
				// boy are hidden while Pien, the girl and Dark appear, and pEvent.RQMsgHidden runs
				// first.
				ImageMap.setLayoutParams(GetRParams(0, 0, 220, 110));
				ImageMap.setImageResource(R.drawable.mapopening);
				ImageAppear(ImagePart1, false);
				ImageAppear(ImagePart2, false);
				ImageAppear(ImagePien, true);
				ImageAppear(ImageBoy, false);
				ImageAppear(ImageGirl, true);
				ImageAppear(Dark, true);
				break;
			case 70:
				// The curtain fades back out over frames 70 to 88. The sentence overlay then fades
				// in one step per frame from 120 to 130.
				ImageAlpha(Curtain, 0.9);
				break;
			case 72:
				ImageAlpha(Curtain, 0.8);
				break;
			case 74:
				ImageAlpha(Curtain, 0.7);
				break;
			case 76:
				ImageAlpha(Curtain, 0.6);
				break;
			case 78:
				ImageAlpha(Curtain, 0.5);
				break;
			case 80:
				ImageAlpha(Curtain, 0.4);
				break;
			case 82:
				ImageAlpha(Curtain, 0.3);
				break;
			case 84:
				ImageAlpha(Curtain, 0.2);
				break;
			case 86:
				ImageAlpha(Curtain, 0.1);
				break;
			case 88:
				ImageAlpha(Curtain, 0.0);
				break;
			case 120:
				ImageAlpha(ImageSentence, 0.0);
				break;
			case 121:
				ImageAlpha(ImageSentence, 0.1);
				break;
			case 122:
				ImageAlpha(ImageSentence, 0.2);
				break;
			case 123:
				ImageAlpha(ImageSentence, 0.3);
				break;
			case 124:
				ImageAlpha(ImageSentence, 0.4);
				break;
			case 125:
				ImageAlpha(ImageSentence, 0.5);
				break;
			case 126:
				ImageAlpha(ImageSentence, 0.6);
				break;
			case 127:
				ImageAlpha(ImageSentence, 0.7);
				break;
			case 128:
				ImageAlpha(ImageSentence, 0.8);
				break;
			case 129:
				ImageAlpha(ImageSentence, 0.9);
				break;
			case 130:
				ImageAlpha(ImageSentence, 1.0);
				break;
			case 150:
				// Unlike the other scripts, this stop posts no message before
				// pEvent.RQCheckEnable.
				MovieStop();
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 4) {
			switch (IntFrameMovie) {
			case 0:
				// The sentence fades out over frames 0 to 10. The girl then takes two five-frame
				// steps, with the first argument going from -1 to 0 and the second held at 7, and
				// her level becomes 60.
				ImageAlpha(ImageSentence, 1.0);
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
				ImageAlpha(ImageSentence, 0.0);
				break;
			case 30:
				MoveGirl(-1, 7, 6, 0, true);
				break;
			case 31:
				MoveGirl(-1, 7, 6, 1, false);
				break;
			case 32:
				MoveGirl(-1, 7, 6, 2, false);
				break;
			case 33:
				MoveGirl(-1, 7, 6, 3, false);
				break;
			case 34:
				MoveGirl(-1, 7, 6, 4, false);
				break;
			case 35:
				MoveGirl(0, 7, 6, 0, true);
				break;
			case 36:
				MoveGirl(0, 7, 6, 1, false);
				break;
			case 37:
				MoveGirl(0, 7, 6, 2, false);
				break;
			case 38:
				MoveGirl(0, 7, 6, 3, false);
				break;
			case 39:
				MoveGirl(0, 7, 6, 4, false);
				ImageGirl.setImageLevel(60);
				break;
			case 40:
				MovieStop();
				SetMsg("msgevent207", 3, true);
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 5) {
			switch (IntFrameMovie) {
			case 1:
				// Frames 1 to 22 each call MapSlide, which reads IntFrameMovie before it is
				// incremented, so the offset grows by 5 units per frame. Frame 1 gives -5 and
				// frame 22 gives -110, which is exactly the extra width of the 220-unit map over
				// the 110-unit window.
				MapSlide();
				break;
			case 2:
				MapSlide();
				break;
			case 3:
				MapSlide();
				break;
			case 4:
				MapSlide();
				break;
			case 5:
				MapSlide();
				break;
			case 6:
				MapSlide();
				break;
			case 7:
				MapSlide();
				break;
			case 8:
				MapSlide();
				break;
			case 9:
				MapSlide();
				break;
			case 10:
				MapSlide();
				break;
			case 11:
				MapSlide();
				break;
			case 12:
				MapSlide();
				break;
			case 13:
				MapSlide();
				break;
			case 14:
				MapSlide();
				break;
			case 15:
				MapSlide();
				break;
			case 16:
				MapSlide();
				break;
			case 17:
				MapSlide();
				break;
			case 18:
				MapSlide();
				break;
			case 19:
				MapSlide();
				break;
			case 20:
				MapSlide();
				break;
			case 21:
				MapSlide();
				break;
			case 22:
				MapSlide();
				break;
			case 50:
				// After a pause from frame 23 to 49, the girl repeats movie 4's two steps and ends
				// at level 60.
				MoveGirl(-1, 7, 6, 0, true);
				break;
			case 51:
				MoveGirl(-1, 7, 6, 1, false);
				break;
			case 52:
				MoveGirl(-1, 7, 6, 2, false);
				break;
			case 53:
				MoveGirl(-1, 7, 6, 3, false);
				break;
			case 54:
				MoveGirl(-1, 7, 6, 4, false);
				break;
			case 55:
				MoveGirl(0, 7, 6, 0, true);
				break;
			case 56:
				MoveGirl(0, 7, 6, 1, false);
				break;
			case 57:
				MoveGirl(0, 7, 6, 2, false);
				break;
			case 58:
				MoveGirl(0, 7, 6, 3, false);
				break;
			case 59:
				MoveGirl(0, 7, 6, 4, false);
				ImageGirl.setImageLevel(60);
				break;
			case 60:
				MovieStop();
				SetMsg("msgevent212", 1, true);
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 6) {
			switch (IntFrameMovie) {
			case 0:
				// Seven groups move the first argument from 1 to 7 with the second at 7 and the
				// third at 6. Two more groups keep the first at 7, use 8 as the third, and drop
				// the second from 7 to 5. Level 80 is set after the last step, and the script
				// stops at 45.
				MoveGirl(1, 7, 6, 0, true);
				break;
			case 1:
				MoveGirl(1, 7, 6, 1, false);
				break;
			case 2:
				MoveGirl(1, 7, 6, 2, false);
				break;
			case 3:
				MoveGirl(1, 7, 6, 3, false);
				break;
			case 4:
				MoveGirl(1, 7, 6, 4, false);
				break;
			case 5:
				MoveGirl(2, 7, 6, 0, true);
				break;
			case 6:
				MoveGirl(2, 7, 6, 1, false);
				break;
			case 7:
				MoveGirl(2, 7, 6, 2, false);
				break;
			case 8:
				MoveGirl(2, 7, 6, 3, false);
				break;
			case 9:
				MoveGirl(2, 7, 6, 4, false);
				break;
			case 10:
				MoveGirl(3, 7, 6, 0, true);
				break;
			case 11:
				MoveGirl(3, 7, 6, 1, false);
				break;
			case 12:
				MoveGirl(3, 7, 6, 2, false);
				break;
			case 13:
				MoveGirl(3, 7, 6, 3, false);
				break;
			case 14:
				MoveGirl(3, 7, 6, 4, false);
				break;
			case 15:
				MoveGirl(4, 7, 6, 0, true);
				break;
			case 16:
				MoveGirl(4, 7, 6, 1, false);
				break;
			case 17:
				MoveGirl(4, 7, 6, 2, false);
				break;
			case 18:
				MoveGirl(4, 7, 6, 3, false);
				break;
			case 19:
				MoveGirl(4, 7, 6, 4, false);
				break;
			case 20:
				MoveGirl(5, 7, 6, 0, true);
				break;
			case 21:
				MoveGirl(5, 7, 6, 1, false);
				break;
			case 22:
				MoveGirl(5, 7, 6, 2, false);
				break;
			case 23:
				MoveGirl(5, 7, 6, 3, false);
				break;
			case 24:
				MoveGirl(5, 7, 6, 4, false);
				break;
			case 25:
				MoveGirl(6, 7, 6, 0, true);
				break;
			case 26:
				MoveGirl(6, 7, 6, 1, false);
				break;
			case 27:
				MoveGirl(6, 7, 6, 2, false);
				break;
			case 28:
				MoveGirl(6, 7, 6, 3, false);
				break;
			case 29:
				MoveGirl(6, 7, 6, 4, false);
				break;
			case 30:
				MoveGirl(7, 7, 8, 0, true);
				break;
			case 31:
				MoveGirl(7, 7, 8, 1, false);
				break;
			case 32:
				MoveGirl(7, 7, 8, 2, false);
				break;
			case 33:
				MoveGirl(7, 7, 8, 3, false);
				break;
			case 34:
				MoveGirl(7, 7, 8, 4, false);
				break;
			case 35:
				MoveGirl(7, 6, 8, 0, true);
				break;
			case 36:
				MoveGirl(7, 6, 8, 1, false);
				break;
			case 37:
				MoveGirl(7, 6, 8, 2, false);
				break;
			case 38:
				MoveGirl(7, 6, 8, 3, false);
				break;
			case 39:
				MoveGirl(7, 6, 8, 4, false);
				break;
			case 40:
				MoveGirl(7, 5, 8, 0, true);
				break;
			case 41:
				MoveGirl(7, 5, 8, 1, false);
				break;
			case 42:
				MoveGirl(7, 5, 8, 2, false);
				break;
			case 43:
				MoveGirl(7, 5, 8, 3, false);
				break;
			case 44:
				MoveGirl(7, 5, 8, 4, false);
				ImageGirl.setImageLevel(80);
				break;
			case 45:
				MovieStop();
				SetMsg("msgevent215", 3, true);
				pEvent.RQCheckEnable();
				break;
			}
			IntFrameMovie++;
		} else if (MovieNum == 7) {
			switch (IntFrameMovie) {
			case 10:
				// After a ten-frame pause, the girl passes through (7,4), (6,4), (5,4) and (5,3).
				// The third argument is 4 for the first two groups and 8 for the last two.
				MoveGirl(7, 4, 4, 0, true);
				break;
			case 11:
				MoveGirl(7, 4, 4, 1, false);
				break;
			case 12:
				MoveGirl(7, 4, 4, 2, false);
				break;
			case 13:
				MoveGirl(7, 4, 4, 3, false);
				break;
			case 14:
				MoveGirl(7, 4, 4, 4, false);
				break;
			case 15:
				MoveGirl(6, 4, 4, 0, true);
				break;
			case 16:
				MoveGirl(6, 4, 4, 1, false);
				break;
			case 17:
				MoveGirl(6, 4, 4, 2, false);
				break;
			case 18:
				MoveGirl(6, 4, 4, 3, false);
				break;
			case 19:
				MoveGirl(6, 4, 4, 4, false);
				break;
			case 20:
				MoveGirl(5, 4, 8, 0, true);
				break;
			case 21:
				MoveGirl(5, 4, 8, 1, false);
				break;
			case 22:
				MoveGirl(5, 4, 8, 2, false);
				break;
			case 23:
				MoveGirl(5, 4, 8, 3, false);
				break;
			case 24:
				MoveGirl(5, 4, 8, 4, false);
				break;
			case 25:
				MoveGirl(5, 3, 8, 0, true);
				break;
			case 26:
				MoveGirl(5, 3, 8, 1, false);
				break;
			case 27:
				MoveGirl(5, 3, 8, 2, false);
				break;
			case 28:
				MoveGirl(5, 3, 8, 3, false);
				break;
			case 29:
				MoveGirl(5, 3, 8, 4, false);
				ImageGirl.setImageLevel(80);
				break;
			case 30:
				MovieStop();
				// The final script calls pEvent.RQFinish instead of posting a message and enabling
				// checks.
				pEvent.RQFinish();
				break;
			}
			IntFrameMovie++;
		}
	}

	/**
	 * Moves the map, the girl and Pien left together by 5 units per IntFrameMovie, starting from
	 * offsets of 0, 10 and 180. At frame 22 the map sits at -110, the girl at -100 and Pien at 70,
	 * so Pien stays inside the 110-unit window. Positions come from the counter alone, not from
	 * the previous layout, so repeated calls on the same frame give the same result.
	 */
	public void MapSlide() {
		ImageMap.setLayoutParams(GetRParams(0-IntFrameMovie*5, 0, 220, 110));
		ImageGirl.setLayoutParams(GetRParams(10-IntFrameMovie*5, 70, 10, 10));
		ImagePien.setLayoutParams(GetRParams(180-IntFrameMovie*5, 30, 10, 10));
	}
}
