/*
 * Connects Android layout resource ids and view tag strings to the concrete data binding classes
 * for 33 layouts. A static SparseIntArray first turns an R.layout id into a small private code.
 * The single-view getDataBinder switches on that code, checks the root view's tag string, and
 * constructs the matching binding around the view. getLayoutId works in the other direction,
 * turning a tag string back into an R.layout id through a HashMap held in a nested class. The
 * constants, the SparseIntArray, the switch cases and the string map must agree on every layout; a
 * layout left out of one of them yields null, 0 or an exception at that step.
 */
package com.pelnenix.bearing;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnenix.bearing.databinding.AppointmentDetailRowAttendeesBindingImpl;
import com.pelnenix.bearing.databinding.AttendeeChipLayoutBindingImpl;
import com.pelnenix.bearing.databinding.AttendeePickerLayoutBindingImpl;
import com.pelnenix.bearing.databinding.AttendeesListItemBindingImpl;
import com.pelnenix.bearing.databinding.DialogEditCustomScheduleEventBindingImpl;
import com.pelnenix.bearing.databinding.EventCountdownLayoutBindingImpl;
import com.pelnenix.bearing.databinding.EventCountdownUnitBindingImpl;
import com.pelnenix.bearing.databinding.EventLockupLayoutBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardBaseBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardFeaturedSponsorsItemBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardPersonBaseBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardScheduleActionBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardScheduleBaseBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardSimpleHorizontalListItemBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardSimpleTextActionContentBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardSimpleTextButtonContentBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardSimpleTextContentBindingImpl;
import com.pelnenix.bearing.databinding.GuideCardSimpleVerticalListItemBindingImpl;
import com.pelnenix.bearing.databinding.InvitationsListItemBindingImpl;
import com.pelnenix.bearing.databinding.ListItemMyContactPendingContactBindingImpl;
import com.pelnenix.bearing.databinding.LoginPromptBindingImpl;
import com.pelnenix.bearing.databinding.MeListItemBindingImpl;
import com.pelnenix.bearing.databinding.MoreListItemBindingImpl;
import com.pelnenix.bearing.databinding.NaxGuideLayoutBindingImpl;
import com.pelnenix.bearing.databinding.QuickLinkItemBindingImpl;
import com.pelnenix.bearing.databinding.QuickLinksLayoutBindingImpl;
import com.pelnenix.bearing.databinding.SocialPostActivityBindingImpl;
import com.pelnenix.bearing.databinding.SocialPostPhotoFragmentBindingImpl;
import com.pelnenix.bearing.databinding.ViewAppointmentDetailMainSectionBindingImpl;
import com.pelnenix.bearing.databinding.ViewLaunchButtonBindingImpl;
import com.pelnenix.bearing.databinding.ViewMeHeaderBindingImpl;
import com.pelnenix.bearing.databinding.ViewPersonCarouselHorizontalBindingImpl;
import com.pelnenix.bearing.databinding.ViewPersonCarouselVerticalBindingImpl;

import java.util.HashMap;

/**
 * Holds no per-instance state. The two static tables are filled once during class initialization
 * and this class only reads them afterwards, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes run from 1 to 33 and each is used once, so the switch cases stay distinct
   * and every known layout maps to a positive value. The numbering follows no order of the names.
   * Zero is left unused because the lookup returns it for an unknown layout.
   */
  private static final int LAYOUT_APPOINTMENTDETAILROWATTENDEES = 5;
  private static final int LAYOUT_ATTENDEECHIPLAYOUT = 27;
  private static final int LAYOUT_ATTENDEEPICKERLAYOUT = 6;
  private static final int LAYOUT_ATTENDEESLISTITEM = 29;
  private static final int LAYOUT_DIALOGEDITCUSTOMSCHEDULEEVENT = 24;
  private static final int LAYOUT_EVENTCOUNTDOWNLAYOUT = 4;
  private static final int LAYOUT_EVENTCOUNTDOWNUNIT = 15;
  private static final int LAYOUT_EVENTLOCKUPLAYOUT = 3;
  private static final int LAYOUT_GUIDECARDBASE = 8;
  private static final int LAYOUT_GUIDECARDFEATUREDSPONSORSITEM = 14;
  private static final int LAYOUT_GUIDECARDPERSONBASE = 28;
  private static final int LAYOUT_GUIDECARDSCHEDULEACTION = 22;
  private static final int LAYOUT_GUIDECARDSCHEDULEBASE = 26;
  private static final int LAYOUT_GUIDECARDSIMPLEHORIZONTALLISTITEM = 32;
  private static final int LAYOUT_GUIDECARDSIMPLETEXTACTIONCONTENT = 25;
  private static final int LAYOUT_GUIDECARDSIMPLETEXTBUTTONCONTENT = 1;
  private static final int LAYOUT_GUIDECARDSIMPLETEXTCONTENT = 2;
  private static final int LAYOUT_GUIDECARDSIMPLEVERTICALLISTITEM = 23;
  private static final int LAYOUT_INVITATIONSLISTITEM = 21;
  private static final int LAYOUT_LISTITEMMYCONTACTPENDINGCONTACT = 31;
  private static final int LAYOUT_LOGINPROMPT = 30;
  private static final int LAYOUT_MELISTITEM = 19;
  private static final int LAYOUT_MORELISTITEM = 17;
  private static final int LAYOUT_NAXGUIDELAYOUT = 33;
  private static final int LAYOUT_QUICKLINKITEM = 9;
  private static final int LAYOUT_QUICKLINKSLAYOUT = 12;
  private static final int LAYOUT_SOCIALPOSTACTIVITY = 20;
  private static final int LAYOUT_SOCIALPOSTPHOTOFRAGMENT = 11;
  private static final int LAYOUT_VIEWAPPOINTMENTDETAILMAINSECTION = 7;
  private static final int LAYOUT_VIEWLAUNCHBUTTON = 18;
  private static final int LAYOUT_VIEWMEHEADER = 10;
  private static final int LAYOUT_VIEWPERSONCAROUSELHORIZONTAL = 16;
  private static final int LAYOUT_VIEWPERSONCAROUSELVERTICAL = 13;

  /**
   * Keyed by R.layout resource id, with one of the codes above as the value. Its initial capacity
   * of 33 matches the number of entries put below, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each layout resource is put once; a repeated key would make the later put
    // replace the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_detail_row_attendees, LAYOUT_APPOINTMENTDETAILROWATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendee_chip_layout, LAYOUT_ATTENDEECHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendee_picker_layout, LAYOUT_ATTENDEEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendees_list_item, LAYOUT_ATTENDEESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_custom_schedule_event, LAYOUT_DIALOGEDITCUSTOMSCHEDULEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_countdown_layout, LAYOUT_EVENTCOUNTDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_countdown_unit, LAYOUT_EVENTCOUNTDOWNUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_lockup_layout, LAYOUT_EVENTLOCKUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_base, LAYOUT_GUIDECARDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_featured_sponsors_item, LAYOUT_GUIDECARDFEATUREDSPONSORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_person_base, LAYOUT_GUIDECARDPERSONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_schedule_action, LAYOUT_GUIDECARDSCHEDULEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_schedule_base, LAYOUT_GUIDECARDSCHEDULEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_simple_horizontal_list_item, LAYOUT_GUIDECARDSIMPLEHORIZONTALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_simple_text_action_content, LAYOUT_GUIDECARDSIMPLETEXTACTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_simple_text_button_content, LAYOUT_GUIDECARDSIMPLETEXTBUTTONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_simple_text_content, LAYOUT_GUIDECARDSIMPLETEXTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_card_simple_vertical_list_item, LAYOUT_GUIDECARDSIMPLEVERTICALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitations_list_item, LAYOUT_INVITATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_my_contact_pending_contact, LAYOUT_LISTITEMMYCONTACTPENDINGCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_prompt, LAYOUT_LOGINPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_list_item, LAYOUT_MELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_list_item, LAYOUT_MORELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nax_guide_layout, LAYOUT_NAXGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_link_item, LAYOUT_QUICKLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_links_layout, LAYOUT_QUICKLINKSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_post_activity, LAYOUT_SOCIALPOSTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_post_photo_fragment, LAYOUT_SOCIALPOSTPHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_detail_main_section, LAYOUT_VIEWAPPOINTMENTDETAILMAINSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_launch_button, LAYOUT_VIEWLAUNCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_me_header, LAYOUT_VIEWMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_carousel_horizontal, LAYOUT_VIEWPERSONCAROUSELHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_carousel_vertical, LAYOUT_VIEWPERSONCAROUSELVERTICAL);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of the 33 layouts here, which tells the caller the layout is not handled by this mapper. For a
   * known layout it either returns a new binding or throws, and never returns null. For example,
   * R.layout.guide_card_base maps to 8, the LAYOUT_GUIDECARDBASE case runs, and a tag of
   * layout/guide_card_base_0 yields a new GuideCardBaseBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which is how an unknown resource
    // id is recognised here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guards both the tag read and the switch, so a view of an unrelated layout is never inspected
    // and needs no tag at all.
    if(localizedLayoutId > 0) {
      // For a known layout, the root view's tag must exist and equal the exact string for that
      // layout. The same string is a key in InnerLayoutIdLookup, so calling getLayoutId on this
      // tag gives back this layoutId.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before any layout-specific check, the
      // same way for every known layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 33 codes has its own case, and each case ends in a return or a throw. Control
      // therefore never falls through to another case or out of the switch for a known layout.
      switch(localizedLayoutId) {
        case  LAYOUT_APPOINTMENTDETAILROWATTENDEES: {
          // The comparison calls equals on the string literal. A tag that is not a String, or a
          // String with any other text, reaches the throw below rather than raising a
          // ClassCastException.
          if ("layout/appointment_detail_row_attendees_0".equals(tag)) {
            return new AppointmentDetailRowAttendeesBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view inflated from a different or
          // mismatched layout can be identified. No binding is constructed in this case.
          throw new IllegalArgumentException("The tag for appointment_detail_row_attendees is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTENDEECHIPLAYOUT: {
          if ("layout/attendee_chip_layout_0".equals(tag)) {
            return new AttendeeChipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attendee_chip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTENDEEPICKERLAYOUT: {
          if ("layout/attendee_picker_layout_0".equals(tag)) {
            return new AttendeePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attendee_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTENDEESLISTITEM: {
          if ("layout/attendees_list_item_0".equals(tag)) {
            return new AttendeesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attendees_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITCUSTOMSCHEDULEEVENT: {
          if ("layout/dialog_edit_custom_schedule_event_0".equals(tag)) {
            return new DialogEditCustomScheduleEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_custom_schedule_event is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTCOUNTDOWNLAYOUT: {
          if ("layout/event_countdown_layout_0".equals(tag)) {
            return new EventCountdownLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_countdown_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTCOUNTDOWNUNIT: {
          if ("layout/event_countdown_unit_0".equals(tag)) {
            return new EventCountdownUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_countdown_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTLOCKUPLAYOUT: {
          if ("layout/event_lockup_layout_0".equals(tag)) {
            return new EventLockupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_lockup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDBASE: {
          if ("layout/guide_card_base_0".equals(tag)) {
            return new GuideCardBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_base is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDFEATUREDSPONSORSITEM: {
          if ("layout/guide_card_featured_sponsors_item_0".equals(tag)) {
            return new GuideCardFeaturedSponsorsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_featured_sponsors_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDPERSONBASE: {
          if ("layout/guide_card_person_base_0".equals(tag)) {
            return new GuideCardPersonBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_person_base is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSCHEDULEACTION: {
          if ("layout/guide_card_schedule_action_0".equals(tag)) {
            return new GuideCardScheduleActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_schedule_action is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSCHEDULEBASE: {
          if ("layout/guide_card_schedule_base_0".equals(tag)) {
            return new GuideCardScheduleBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_schedule_base is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSIMPLEHORIZONTALLISTITEM: {
          if ("layout/guide_card_simple_horizontal_list_item_0".equals(tag)) {
            return new GuideCardSimpleHorizontalListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_simple_horizontal_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSIMPLETEXTACTIONCONTENT: {
          if ("layout/guide_card_simple_text_action_content_0".equals(tag)) {
            return new GuideCardSimpleTextActionContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_simple_text_action_content is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSIMPLETEXTBUTTONCONTENT: {
          if ("layout/guide_card_simple_text_button_content_0".equals(tag)) {
            return new GuideCardSimpleTextButtonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_simple_text_button_content is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSIMPLETEXTCONTENT: {
          if ("layout/guide_card_simple_text_content_0".equals(tag)) {
            return new GuideCardSimpleTextContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_simple_text_content is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECARDSIMPLEVERTICALLISTITEM: {
          if ("layout/guide_card_simple_vertical_list_item_0".equals(tag)) {
            return new GuideCardSimpleVerticalListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_card_simple_vertical_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITATIONSLISTITEM: {
          if ("layout/invitations_list_item_0".equals(tag)) {
            return new InvitationsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invitations_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYCONTACTPENDINGCONTACT: {
          if ("layout/list_item_my_contact_pending_contact_0".equals(tag)) {
            return new ListItemMyContactPendingContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_contact_pending_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPROMPT: {
          if ("layout/login_prompt_0".equals(tag)) {
            return new LoginPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_MELISTITEM: {
          if ("layout/me_list_item_0".equals(tag)) {
            return new MeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MORELISTITEM: {
          if ("layout/more_list_item_0".equals(tag)) {
            return new MoreListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_list_item is invalid. Received: " + tag);
        }
        // Follows the same pattern as every other case: one exact tag string is accepted, and
        // exactly one binding class is constructed from the component and the view.
        case  LAYOUT_NAXGUIDELAYOUT: {
          if ("layout/nax_guide_layout_0".equals(tag)) {
            return new NaxGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nax_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKLINKITEM: {
          if ("layout/quick_link_item_0".equals(tag)) {
            return new QuickLinkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_link_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKLINKSLAYOUT: {
          if ("layout/quick_links_layout_0".equals(tag)) {
            return new QuickLinksLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_links_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALPOSTACTIVITY: {
          if ("layout/social_post_activity_0".equals(tag)) {
            return new SocialPostActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_post_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALPOSTPHOTOFRAGMENT: {
          if ("layout/social_post_photo_fragment_0".equals(tag)) {
            return new SocialPostPhotoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_post_photo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTDETAILMAINSECTION: {
          if ("layout/view_appointment_detail_main_section_0".equals(tag)) {
            return new ViewAppointmentDetailMainSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_detail_main_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLAUNCHBUTTON: {
          if ("layout/view_launch_button_0".equals(tag)) {
            return new ViewLaunchButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_launch_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEHEADER: {
          if ("layout/view_me_header_0".equals(tag)) {
            return new ViewMeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_me_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONCAROUSELHORIZONTAL: {
          if ("layout/view_person_carousel_horizontal_0".equals(tag)) {
            return new ViewPersonCarouselHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_carousel_horizontal is invalid. Received: " + tag);
        }
        // Adding a layout means adding a constant above, a SparseIntArray entry, a case of this
        // form and an sKeys entry, all using the same tag string.
        case  LAYOUT_VIEWPERSONCAROUSELVERTICAL: {
          if ("layout/view_person_carousel_vertical_0".equals(tag)) {
            return new ViewPersonCarouselVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_carousel_vertical is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was unknown, because every known code either returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. For a null or empty array it
   * returns null at once. For a known layout it reads the first view's tag and throws if the tag
   * is missing. In every other path it returns null, because no branch here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read below, since reading index 0 of an empty array or a null
    // reference would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same SparseIntArray lookup as the single-view method; a result of 0 again means the
    // layout is not one of the 33.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a tag string to its R.layout id. It returns 0 when the tag is null or is
   * not one of the 33 known strings. For example, layout/quick_links_layout_0 yields
   * R.layout.quick_links_layout, while layout/quick_links_layout_1 yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag never triggers that class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static initializer. The JVM performs
    // that initialization once, so the map is built on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null lookup result becomes 0 here instead of being unboxed, because unboxing null would
    // throw a NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the string map in a separate class, so the map is built when getLayoutId first reaches
   * it rather than when DataBinderMapperImpl itself is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same exact tag strings that the switch in getDataBinder compares against, and
     * values are R.layout ids, with one entry for each of the 33 layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // The entries are in a different order from the other tables, which does not matter for a
      // HashMap. Each string must still match its case in getDataBinder character for character,
      // or that layout's tag resolves here but is rejected there.
      sKeys.put("layout/nax_guide_layout_0", R.layout.nax_guide_layout);
      sKeys.put("layout/event_lockup_layout_0", R.layout.event_lockup_layout);
      sKeys.put("layout/quick_link_item_0", R.layout.quick_link_item);
      sKeys.put("layout/view_person_carousel_vertical_0", R.layout.view_person_carousel_vertical);
      sKeys.put("layout/guide_card_simple_horizontal_list_item_0", R.layout.guide_card_simple_horizontal_list_item);
      sKeys.put("layout/quick_links_layout_0", R.layout.quick_links_layout);
      sKeys.put("layout/login_prompt_0", R.layout.login_prompt);
      sKeys.put("layout/view_me_header_0", R.layout.view_me_header);
      sKeys.put("layout/guide_card_simple_text_button_content_0", R.layout.guide_card_simple_text_button_content);
      sKeys.put("layout/view_person_carousel_horizontal_0", R.layout.view_person_carousel_horizontal);
      sKeys.put("layout/guide_card_schedule_action_0", R.layout.guide_card_schedule_action);
      sKeys.put("layout/guide_card_simple_text_content_0", R.layout.guide_card_simple_text_content);
      sKeys.put("layout/attendee_chip_layout_0", R.layout.attendee_chip_layout);
      sKeys.put("layout/attendees_list_item_0", R.layout.attendees_list_item);
      sKeys.put("layout/list_item_my_contact_pending_contact_0", R.layout.list_item_my_contact_pending_contact);
      sKeys.put("layout/appointment_detail_row_attendees_0", R.layout.appointment_detail_row_attendees);
      sKeys.put("layout/event_countdown_unit_0", R.layout.event_countdown_unit);
      sKeys.put("layout/guide_card_featured_sponsors_item_0", R.layout.guide_card_featured_sponsors_item);
      sKeys.put("layout/attendee_picker_layout_0", R.layout.attendee_picker_layout);
      sKeys.put("layout/guide_card_simple_vertical_list_item_0", R.layout.guide_card_simple_vertical_list_item);
      sKeys.put("layout/guide_card_person_base_0", R.layout.guide_card_person_base);
      sKeys.put("layout/view_launch_button_0", R.layout.view_launch_button);
      sKeys.put("layout/social_post_photo_fragment_0", R.layout.social_post_photo_fragment);
      sKeys.put("layout/more_list_item_0", R.layout.more_list_item);
      sKeys.put("layout/event_countdown_layout_0", R.layout.event_countdown_layout);
      sKeys.put("layout/view_appointment_detail_main_section_0", R.layout.view_appointment_detail_main_section);
      sKeys.put("layout/guide_card_schedule_base_0", R.layout.guide_card_schedule_base);
      sKeys.put("layout/guide_card_base_0", R.layout.guide_card_base);
      sKeys.put("layout/me_list_item_0", R.layout.me_list_item);
      sKeys.put("layout/guide_card_simple_text_action_content_0", R.layout.guide_card_simple_text_action_content);
      sKeys.put("layout/social_post_activity_0", R.layout.social_post_activity);
      sKeys.put("layout/dialog_edit_custom_schedule_event_0", R.layout.dialog_edit_custom_schedule_event);
      sKeys.put("layout/invitations_list_item_0", R.layout.invitations_list_item);
    }
  }
}
