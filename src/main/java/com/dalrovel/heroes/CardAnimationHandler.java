/*
 * Plays back a recorded battle on AnimationActivity, one round per handler message. Message 0
 * reads the Counts at index step - 2 of GameConfig.battleSteps and takes its first value on even
 * steps or its second on odd ones as the motion id. It moves the banner to the acting side, puts a
 * random chat line with its paired result text at the top of pendingMessages, posts the motion's
 * animation runnable after a delay, and then advances the activity's step. Message 1 shows the
 * final reward or loss view. showCard adds a fading number image, and recycleView is the matching
 * removal.
 */
package com.dalrovel.heroes;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.CenterSlideAnimation;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.util.RandomUtil;
import com.dalrovel.heroes.view.BattleLostDialog;
import com.dalrovel.heroes.view.RewardView;
import com.dalrovel.heroes.view.RewardsDialog;

final class CardAnimationHandler implements Handler.Callback {

	final AnimationActivity activity;
	TranslateAnimation inSlide;
	AlphaAnimation fadeOut;
	TranslateAnimation outSlide;

	CardAnimationHandler(AnimationActivity activity) {
		this.activity = activity;
		// Type 2 is Animation.RELATIVE_TO_PARENT: x stays at 8% of the parent's width while y
		// rises from 60% to 10% of its height, so this slide runs up the left side.
		this.inSlide = new TranslateAnimation(2, 0.08f, 2, 0.08f, 2, 0.6f, 2, 0.1f);
		// The same rise, at 75% of the width, on the right side.
		this.outSlide = new TranslateAnimation(2, 0.75f, 2, 0.75f, 2, 0.6f, 2, 0.1f);
		this.fadeOut = new AlphaAnimation(1f, 0.0f);
	}

	/**
	 * Shows value as a number image that rises and fades over 1200 ms, on the left when onLeft is
	 * true; a value of 0 or below shows missb instead.
	 */
	final void showCard(int value, boolean onLeft) {
		// cachedBitmap is only replaced for positive values; for the rest the miss image is used
		// and the cache keeps its last number.
		if (value > 0) {
			this.activity.cachedBitmap = this.activity
					.getNumber(value);
		}

		AnimationSet animationSet = new AnimationSet(true);
		ImageView imageView = new ImageView(this.activity);
		Bitmap bitmap = value <= 0 ? this.activity.missb
				: this.activity.cachedBitmap;
		imageView.setImageBitmap(bitmap);
		// The three animations are fields reused by every call, so duration, fill and listener are
		// set again each time; fillAfter false means the faded end state is not kept when the set
		// ends.
		this.fadeOut.setDuration(1200);
		this.fadeOut.setFillAfter(false);
		this.outSlide.setDuration(1200);
		this.outSlide.setFillAfter(false);
		this.inSlide.setDuration(1200);
		this.inSlide.setFillAfter(false);
		this.fadeOut.setAnimationListener(new HideViewListener(this, imageView));
		animationSet.addAnimation(this.fadeOut);
		if (onLeft) {
			animationSet.addAnimation(this.inSlide);
		} else {
			animationSet.addAnimation(this.outSlide);
		}

		// After the activity has finished, the view is built but never added or animated.
		if (!this.activity.finished) {
			this.activity.pvpLayout.addView(((View) imageView));
			imageView.startAnimation(animationSet);
		}
	}

	/**
	 * Stops the view's animation and recycles the bitmap behind a BitmapDrawable background, or
	 * behind each BitmapDrawable frame of an AnimationDrawable. It then hides the view and removes
	 * it from pvpLayout. A null view is ignored.
	 */
	final void recycleView(ImageView view) {
		if (view != null) {
			view.clearAnimation();
			Drawable background = view.getBackground();
			if (background != null) {
				if ((background instanceof BitmapDrawable)) {
					Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
					if ((bitmap != null) && (!bitmap.isRecycled())) {
						bitmap.recycle();
					}
				} else if ((background instanceof AnimationDrawable)) {
					AnimationDrawable animation = (AnimationDrawable) background;
					int frameCount = animation.getNumberOfFrames();
					int index = 0;
					while (index < frameCount) {
						Drawable frame = animation.getFrame(index);
						if ((frame != null) && ((frame instanceof BitmapDrawable))) {
							Bitmap frameBitmap = ((BitmapDrawable) frame).getBitmap();
							if ((frameBitmap != null) && (!frameBitmap.isRecycled())) {
								frameBitmap.recycle();
							}
						}

						index = index + 1;
					}
				}
			}

			// The background is cleared after recycling so the view no longer refers to the freed
			// bitmaps, which Android cannot draw.
			view.setBackgroundDrawable(null);
			view.setVisibility(View.GONE);
			this.activity.pvpLayout.removeView(((View) view));
		}
	}

	/**
	 * Every message id is reported as handled by returning true; ids other than 0 and 1 do
	 * nothing.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				// Once the activity has finished, a round message does nothing and step stays
				// unchanged.
				if (this.activity.finished) {
					break;
				}

				// The round index is step - 2, so step 2 plays entry 0; for example, step 3 reads
				// entry 1 and, being odd, takes its second value.
				Counts counts = (Counts) GameConfig.battleSteps.get(this.activity.step - 2);
				int motionId = this.activity.step % 2 == 0 ? counts.first : counts.second;
				// The kuan banner marks the acting side, left on even steps and right on odd ones;
				// on the last entry (index size - 1) both banners are cleared, as at step 6 with 5
				// entries.
				if (this.activity.step % 2 == 0) {
					if (this.activity.step - 2 < GameConfig.battleSteps.size() - 1) {
						this.activity.bannerLeft
								.setBackgroundResource(R.drawable.kuan);
						this.activity.bannerRight
								.setBackgroundDrawable(null);
					} else {
						this.activity.bannerLeft
								.setBackgroundDrawable(null);
						this.activity.bannerRight
								.setBackgroundDrawable(null);
					}
				} else if (this.activity.step - 2 < GameConfig.battleSteps.size() - 1) {
					this.activity.bannerRight
							.setBackgroundResource(R.drawable.kuan);
					this.activity.bannerLeft.setBackgroundDrawable(null);
				} else {
					this.activity.bannerLeft.setBackgroundDrawable(null);
					this.activity.bannerRight.setBackgroundDrawable(null);
				}

				// The random bit only matters for motions 3 and 11, each of which has two
				// animation variants.
				int randomBit = RandomUtil.nextBit();
				switch (motionId) {
					case 2: {
						int step = this.activity.step;
						// The chosen text id also keys resultKeyMap to its paired follow-up text;
						// both texts are built from the round index step - 2.
						int messageId = RandomUtil
								.randomElement(this.activity.singleAttackTexts2);
						String text = this.activity.getMessage(messageId,
								step - 2);
						ChatLine chatLine = new ChatLine(this.activity, step,
								text, this.activity
										.getMessage(((Integer) this.activity.resultKeyMap
												.get(Integer.valueOf(messageId)))
												.intValue(), step - 2));
						// Index 0 puts the newest line first in the list the adapter shows.
						this.activity.pendingMessages.add(0, chatLine);
						this.activity.messageAdapter.notifyDataSetChanged();
						Counts round = (Counts) GameConfig.battleSteps.get(step - 2);
						int[] dartImages = new int[2];
						dartImages[0] = R.drawable.biao1;
						dartImages[1] = R.drawable.biao2;
						boolean onLeft = step % 2 == 0 ? true : false;
						// The runnable gets step and the round's Counts now, because activity.step
						// is advanced at the end of this handler before the 200 ms delay runs out.
						this.activity.handler.postDelayed(
								new ScaleSequenceStarter(this, dartImages, onLeft,
										round, step), 200);
						break;
					}
					case 3: {
						if (randomBit == 0) {
							int step = this.activity.step;
							int messageId = RandomUtil
									.randomElement(this.activity.singleAttackTexts1);
							String text = this.activity.getMessage(
									messageId, step - 2);
							ChatLine chatLine = new ChatLine(this.activity, step,
									text, this.activity
											.getMessage(((Integer) this.activity.resultKeyMap
													.get(Integer
															.valueOf(messageId)))
													.intValue(), step - 2));
							this.activity.pendingMessages.add(0, chatLine);
							this.activity.messageAdapter.notifyDataSetChanged();
							Counts round = (Counts) GameConfig.battleSteps
									.get(step - 2);
							// Variant 0 of motion 3 picks a rotation runnable per side:
							// RotateDaokanRunnable on even steps, RotateRightRunnable on odd ones.
							if (step % 2 == 0) {
								this.activity.handler
										.postDelayed(
												new RotateDaokanRunnable(this,
														round, step), 200);
							} else {
								this.activity.handler
										.postDelayed(
												new RotateRightRunnable(this,
														round, step), 200);
							}
						} else {
							int step = this.activity.step;
							int messageId = RandomUtil
									.randomElement(this.activity.singleAttackTexts1);
							String text = this.activity.getMessage(
									messageId, step - 2);
							ChatLine chatLine = new ChatLine(this.activity,
									step, text, this.activity
											.getMessage(((Integer) this.activity.resultKeyMap
													.get(Integer
															.valueOf(messageId)))
													.intValue(), step - 2));
							this.activity.pendingMessages.add(0, chatLine);
							this.activity.messageAdapter.notifyDataSetChanged();
							Counts round = (Counts) GameConfig.battleSteps
									.get(step - 2);
							boolean onLeft = step % 2 == 0 ? true : false;
							this.activity.handler
									.postDelayed(
											new TranslateRunnable(this,
													onLeft, round, step), 200);
						}

						break;
					}
					case 4: {
						int step = this.activity.step;
						int messageId = RandomUtil
								.randomElement(this.activity.criticalTexts);
						String text = this.activity.getMessage(messageId,
								step - 2);
						ChatLine chatLine = new ChatLine(this.activity, step,
								text, this.activity
										.getMessage(((Integer) this.activity.resultKeyMap
												.get(Integer.valueOf(messageId)))
												.intValue(), step - 2));
						this.activity.pendingMessages.add(0, chatLine);
						this.activity.messageAdapter.notifyDataSetChanged();
						Counts round = (Counts) GameConfig.battleSteps.get(step - 2);
						boolean onLeft = step % 2 == 0 ? true : false;
						this.activity.handler.postDelayed(new SweepStarter(
								this, onLeft, round, step), 200);
						break;
					}
					case 9: {
						int step = this.activity.step;
						int messageId = RandomUtil
								.randomElement(this.activity.lostTexts);
						// Motion 9 has no follow-up text and, instead of an animation, posts
						// ResultPostRunnable after 2500 ms.
						ChatLine chatLine = new ChatLine(this.activity, step,
								this.activity.getMessage(messageId, step - 2),
								null);
						this.activity.pendingMessages.add(0, chatLine);
						this.activity.messageAdapter.notifyDataSetChanged();
						this.activity.handler.postDelayed(
								new ResultPostRunnable(this, step), 2500);
						break;
					}
					case 10: {
						int step = this.activity.step;
						int messageId = RandomUtil
								.randomElement(this.activity.bothTexts);
						String text = this.activity.getMessage(messageId,
								step - 2);
						ChatLine chatLine = new ChatLine(this.activity, step,
								text, this.activity
										.getMessage(((Integer) this.activity.resultKeyMap
												.get(Integer.valueOf(messageId)))
												.intValue(), step - 2));
						this.activity.pendingMessages.add(0, chatLine);
						this.activity.messageAdapter.notifyDataSetChanged();
						Counts round = (Counts) GameConfig.battleSteps.get(step - 2);
						boolean onLeft = step % 2 == 0;
						// Start points come from getLocation applied to each side's pvp layout
						// offset plus its toukui layout offset, with 220 and 310 as the last
						// arguments.
						this.activity.handler.postDelayed(
								new BurstSpawnRunnable(
										this,
										onLeft,
										this.activity.getLocation(
												this.activity.pvpLeftLayout.getLeft()
														+ this.activity.toukuiLeft_ll
																.getLeft(),
												this.activity.pvpLeftLayout.getTop()
														+ this.activity.toukuiLeft_ll
																.getTop(),
												220, 310),
										this.activity.getLocation(
												this.activity.pvpRightLayout.getLeft()
														+ this.activity.toukuiRight_ll
																.getLeft(),
												this.activity.pvpRightLayout.getTop()
														+ this.activity.toukuiRight_ll
																.getTop(),
												220, 310), round, step),
								200);
						break;
					}
					case 11: {
						// Variant 0 of motion 11 staggers three views at 100, 400 and 700 ms; only
						// the first runnable gets the round, the step and the other two views.
						if (randomBit == 0) {
							int step = this.activity.step;
							int messageId = RandomUtil
									.randomElement(this.activity.remoteTexts);
							String text = this.activity.getMessage(messageId,
									step - 2);
							ChatLine chatLine = new ChatLine(this.activity,
									step, text, this.activity
											.getMessage(((Integer) this.activity.resultKeyMap
													.get(Integer
															.valueOf(messageId)))
													.intValue(), step - 2));
							this.activity.pendingMessages
									.add(0, chatLine);
							this.activity.messageAdapter.notifyDataSetChanged();
							Counts round = (Counts) GameConfig.battleSteps
									.get(step - 2);
							int[] leftOffset = this.activity.getLocation(
									this.activity.pvpLeftLayout.getLeft()
											+ this.activity.toukuiLeft_ll.getLeft(),
									this.activity.pvpLeftLayout.getTop()
											+ this.activity.toukuiLeft_ll.getTop(),
									250, 340);
							int[] rightOffset = this.activity
									.getLocation(
											this.activity.pvpRightLayout.getLeft()
													+ this.activity.toukuiRight_ll
															.getLeft(),
											this.activity.pvpRightLayout.getTop()
													+ this.activity.toukuiRight_ll
															.getTop(), 250,
											340);
							boolean onLeft = step % 2 == 0;
							ImageView firstView = new ImageView(this.activity);
							ImageView secondView = new ImageView(this.activity);
							ImageView thirdView = new ImageView(this.activity);
							this.activity.handler.postDelayed(
									new MultiViewStarter(this, firstView, onLeft,
											leftOffset, rightOffset, round, step, secondView,
											thirdView), 100);
							this.activity.handler.postDelayed(
									new SlideStarter(this, secondView, onLeft, leftOffset,
											rightOffset), 400);
							this.activity.handler
									.postDelayed(
											new FrameAnimRunnable(this,
													thirdView, onLeft, leftOffset,
													rightOffset), 700);
						} else {
							int step = this.activity.step;
							int messageId = RandomUtil
									.randomElement(this.activity.remoteTexts);
							String text = this.activity.getMessage(messageId,
									step - 2);
							ChatLine chatLine = new ChatLine(this.activity,
									step, text, this.activity
											.getMessage(((Integer) this.activity.resultKeyMap
													.get(Integer
															.valueOf(messageId)))
													.intValue(), step - 2));
							this.activity.pendingMessages
									.add(0, chatLine);
							this.activity.messageAdapter.notifyDataSetChanged();
							Counts round = (Counts) GameConfig.battleSteps
									.get(step - 2);
							boolean onLeft = step % 2 == 0;
							// Variant 1 uses a single EffectSpawnRunnable at 200 ms, with 220 and
							// 300 passed to getLocation instead of 250 and 340.
							int[] leftOffset = this.activity
									.getLocation(
											this.activity.pvpLeftLayout.getLeft()
													+ this.activity.toukuiLeft_ll
															.getLeft(),
											this.activity.pvpLeftLayout.getTop()
													+ this.activity.toukuiLeft_ll.getTop(),
											220, 300);
							int[] rightOffset = this.activity
									.getLocation(
											this.activity.pvpRightLayout.getLeft()
													+ this.activity.toukuiRight_ll
															.getLeft(),
											this.activity.pvpRightLayout.getTop()
													+ this.activity.toukuiRight_ll
															.getTop(), 220,
											300);
							this.activity.handler.postDelayed(
									new EffectSpawnRunnable(this, onLeft,
											leftOffset, rightOffset, round, step), 200);
						}

						break;
					}
					// Unknown motion ids are only logged; step still advances below, so that round
					// is skipped.
					default: {
						System.out.println("default motion id is : "
								+ this.activity.step);
						break;
					}
				}

				// Asks the VM for a garbage collection after each round; the request is only a
				// hint.
				Runtime.getRuntime().gc();
				// The comparison uses step before the increment: with 4 entries it logs only when
				// the old step is 6 or more.
				if (this.activity.step++ > GameConfig.battleSteps.size() + 1) {
					System.out.println(
							"Array index out");
				}

				break;
			}
			// Shows the end-of-battle view over pvpLayout with a 500 ms slide whose end position
			// is kept by fillAfter.
			case 1: {
				CenterSlideAnimation slideAnimation = new CenterSlideAnimation();
				slideAnimation.setDuration(500);
				slideAnimation.setFillAfter(true);
				// A first value of 8 in the last entry takes the reward path; any other value
				// takes the BattleLostDialog path.
				if (((Counts) GameConfig.battleSteps.get(GameConfig.battleSteps.size() - 1)).first == 8) {
					View view;
					// wrtType picks the reward view. Types 2 and 4 build an equipment-style
					// Rewards (category 1, type 4) closed through FinishCallback, type 1 uses
					// RewardView, type 3 shows one consumable with ExitCallback, and type 5 shows
					// a wallet reward with CloseCallback.
					if ((GameConfig.leftPlayer.wrtType == 2) || (GameConfig.leftPlayer.wrtType == 4)) {
						Rewards rewards = new Rewards();
						rewards.category = 1;
						rewards.itemId = GameConfig.leftPlayer.itemId;
						rewards.name = GameConfig.leftPlayer.rewardName;
						rewards.equipGrade = GameConfig.leftPlayer.equipGrade;
						rewards.equipIcnId = GameConfig.leftPlayer.equipIconId;
						rewards.equipCount = GameConfig.leftPlayer.consumeCountValue;
						rewards.type = 4;
						rewards.attack = GameConfig.leftPlayer.attack;
						rewards.defense = GameConfig.leftPlayer.defense;
						rewards.health = GameConfig.leftPlayer.health;
						view = new RewardsDialog(this.activity, rewards,
								new FinishCallback(this));
					} else {
						if (GameConfig.leftPlayer.wrtType == 1) {
							view = new RewardView(this.activity,
									new GcFinishCallback(this));

						} else if (GameConfig.leftPlayer.wrtType == 3) {
							Rewards rewards = new Rewards();
							rewards.name = GameConfig.leftPlayer.rewardName;
							rewards.consumableIconId = R.drawable.consum18_slave;
							rewards.consumableCount = 1;
							view = new RewardsDialog(this.activity, rewards,
									new ExitCallback(this));

						} else if (GameConfig.leftPlayer.wrtType == 5) {
							Rewards rewards = new Rewards();
							rewards.name = GameConfig.leftPlayer.rewardName;
							// consumeIconId 2 credits gems and 1 credits coins to the stored state
							// here, before the dialog appears; for any other id no walletIcon is
							// assigned, but walletCount is still filled.
							if (GameConfig.leftPlayer.consumeIconId == 2) {
								rewards.walletIcon = R.drawable.consum19_gem;
								GameConfig.state.gemCount = GameConfig.state.gemCount
										+ GameConfig.leftPlayer.consumeCountValue;
							} else if (GameConfig.leftPlayer.consumeIconId == 1) {
								rewards.walletIcon = R.drawable.consum20_coin;
								GameConfig.state.coinCount = GameConfig.state.coinCount
										+ GameConfig.leftPlayer.consumeCountValue;
							}

							rewards.walletCount = GameConfig.leftPlayer.consumeCountValue;
							rewards.type = 6;
							view = new RewardsDialog(this.activity, rewards, new CloseCallback(this));
							
						}else{
							view = null;
						}
					}

					this.activity.pvpLayout.addView(view);
					view.setFocusable(true);
					view.startAnimation(slideAnimation);
				} else {
					// The loss path credits gems or coins by the same consumeIconId rule before
					// showing BattleLostDialog.
					if (GameConfig.leftPlayer.consumeIconId == 2) {
						GameConfig.state.gemCount = GameConfig.state.gemCount + GameConfig.leftPlayer.consumeCountValue;
					} else if (GameConfig.leftPlayer.consumeIconId == 1) {
						GameConfig.state.coinCount = GameConfig.state.coinCount + GameConfig.leftPlayer.consumeCountValue;
					}

					BattleLostDialog confirmDialog = new BattleLostDialog(this.activity, new BackCallback(this));
					this.activity.pvpLayout.addView(confirmDialog);
					confirmDialog.setFocusable(true);
					confirmDialog.startAnimation(slideAnimation);
				}

				// Both turn banners are cleared once the result view is up.
				this.activity.bannerLeft.setBackgroundDrawable(null);
				this.activity.bannerRight.setBackgroundDrawable(null);
				
				break;
			}
			default: {
				break;
			}
		}

		return true;
	}
}
