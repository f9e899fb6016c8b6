/*
 * Gives typed access to the views of the qris_component_card layout. inflate builds the layout
 * from R.layout.qris_component_card, can add it to a parent, and passes the root to bind. bind
 * looks up 32 child views by ID one after another, and either builds the binding or throws naming
 * the first ID it could not find. The root view, cast to ConstraintLayout, fills both rootView and
 * apCardStroke, and every other field holds one looked-up child. The object stores only these
 * references, all set once in the private constructor.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApBadge;
import com.jaldezo.qris.sdk.internal.shared.component.ApCheckbox;
import com.jaldezo.qris.sdk.internal.shared.component.ApRadioButton;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, because the constructor is private, so code that holds one
 * can use every field without a null check.
 */
public final class QrisComponentCardBinding implements ViewBinding {
    /**
     * Like each looked-up field, declared in alphabetical order by name, which is also the order
     * in which bind checks them.
     */
    public final ConstraintLayout apCardBackground;
    /**
     * Never looked up by ID: bind passes the root itself here, so apCardStroke and getRoot()
     * return the same object and a change made through one is seen through the other.
     */
    public final ConstraintLayout apCardStroke;
    /**
     * ApBadge and the other Ap component fields are held exactly as bind casts them; bind relies
     * only on their types, not on any of their methods.
     */
    public final ApBadge badge;
    public final LinearLayout cardClickPlaceholder;
    public final LinearLayout cardCustomize;
    public final TextView contentAdditional;
    public final TextView contentDescription;
    public final LinearLayout contentLeading;
    public final LinearLayout contentList;
    public final ImageView contentShimmer;
    public final TextView contentTitle;
    public final ConstraintLayout contentTrailing;
    public final LinearLayout customViewContainer;
    public final TextView errorMessage;
    public final LinearLayout footer;
    public final ApButton footerButton;
    public final ImageView footerIcon;
    public final ImageView footerIconShimmer;
    public final TextView footerText;
    public final ImageView leadingIconShimmer;
    public final ImageView leadingIllustration;
    /**
     * The three ShimmerFrameLayout fields are the only views here whose class comes from the
     * shimmer library, so that library must be present at runtime for bind's casts to run.
     */
    public final ShimmerFrameLayout shimmerLayoutFooterIcon;
    public final ShimmerFrameLayout shimmerLayoutLeading;
    public final ShimmerFrameLayout shimmerLayoutTrailing;
    public final ImageView titleShimmer;
    public final ApButton trailingButton;
    public final ApCheckbox trailingCheckbox;
    public final TextView trailingDescription;
    public final ImageView trailingIconShimmer;
    public final ImageView trailingIllustration;
    public final ApRadioButton trailingRadioButton;
    public final TextView trailingTitle;
    /**
     * Last field and last lookup in bind; the binding is built only after this one is found.
     */
    public final CircularProgressIndicator waitCircular;
    /**
     * Private and typed ConstraintLayout; getRoot exposes it with that narrower type rather than
     * the plain View the ViewBinding interface declares.
     */
    private final ConstraintLayout rootView;

    /**
     * Copies each argument to its field without checks, relying on bind to have rejected nulls.
     * Many parameters share a type, so an argument in the wrong position would still compile; the
     * order here and in the call inside bind must match.
     */
    private QrisComponentCardBinding(ConstraintLayout rootView, ConstraintLayout apCardBackground, ConstraintLayout apCardStroke, ApBadge badge, LinearLayout cardClickPlaceholder, LinearLayout cardCustomize, TextView contentAdditional, TextView contentDescription, LinearLayout contentLeading, LinearLayout contentList, ImageView contentShimmer, TextView contentTitle, ConstraintLayout contentTrailing, LinearLayout customViewContainer, TextView errorMessage, LinearLayout footer, ApButton footerButton, ImageView footerIcon, ImageView footerIconShimmer, TextView footerText, ImageView leadingIconShimmer, ImageView leadingIllustration, ShimmerFrameLayout shimmerLayoutFooterIcon, ShimmerFrameLayout shimmerLayoutLeading, ShimmerFrameLayout shimmerLayoutTrailing, ImageView titleShimmer, ApButton trailingButton, ApCheckbox trailingCheckbox, TextView trailingDescription, ImageView trailingIconShimmer, ImageView trailingIllustration, ApRadioButton trailingRadioButton, TextView trailingTitle, CircularProgressIndicator waitCircular) {
        this.rootView = rootView;
        this.apCardBackground = apCardBackground;
        this.apCardStroke = apCardStroke;
        this.badge = badge;
        this.cardClickPlaceholder = cardClickPlaceholder;
        this.cardCustomize = cardCustomize;
        this.contentAdditional = contentAdditional;
        this.contentDescription = contentDescription;
        this.contentLeading = contentLeading;
        this.contentList = contentList;
        this.contentShimmer = contentShimmer;
        this.contentTitle = contentTitle;
        this.contentTrailing = contentTrailing;
        this.customViewContainer = customViewContainer;
        this.errorMessage = errorMessage;
        this.footer = footer;
        this.footerButton = footerButton;
        this.footerIcon = footerIcon;
        this.footerIconShimmer = footerIconShimmer;
        this.footerText = footerText;
        this.leadingIconShimmer = leadingIconShimmer;
        this.leadingIllustration = leadingIllustration;
        this.shimmerLayoutFooterIcon = shimmerLayoutFooterIcon;
        this.shimmerLayoutLeading = shimmerLayoutLeading;
        this.shimmerLayoutTrailing = shimmerLayoutTrailing;
        this.titleShimmer = titleShimmer;
        this.trailingButton = trailingButton;
        this.trailingCheckbox = trailingCheckbox;
        this.trailingDescription = trailingDescription;
        this.trailingIconShimmer = trailingIconShimmer;
        this.trailingIllustration = trailingIllustration;
        this.trailingRadioButton = trailingRadioButton;
        this.trailingTitle = trailingTitle;
        this.waitCircular = waitCircular;
    }

    /**
     * Checks the 32 children one at a time, each lookup nested in the success branch of the one
     * before, so the constructor runs only when all are found. Any failure drops out of the
     * nesting to the throw at the end, with id holding the ID just tried. The view passed in must
     * be the layout root, because lookups search below it, not above or beside it.
     */
    public static QrisComponentCardBinding bind(View view) {
        // Set before each lookup to that lookup's ID; the throw after the nest reads it to name
        // the missing view.
        int id;
        id = R.id.ap_card_background;
        // First lookup, done before the root is cast. If ap_card_background is missing, id already
        // holds its ID and control falls straight to the throw, so no other child is searched and
        // the message names ap_card_background even when later views are missing too.
        ConstraintLayout apCardBackground = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (apCardBackground == null) {
            // Assigning the same ID again leaves id unchanged; this branch only leaves the nest so
            // control reaches the throw at the end.
            id = R.id.ap_card_background;
        }
        else {
            // The root layout doubles as the card stroke
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.badge;
            // Second lookup. The cast to ApBadge means a view of another class under R.id.badge
            // raises ClassCastException here instead of the missing-view exception.
            ApBadge badge = (ApBadge) ViewBindings.findChildViewById(view, id);
            if (badge == null) {
                id = R.id.badge;
            }
            else {
                id = R.id.cardClickPlaceholder;
                // Third lookup. findChildViewById searches the children of view and their
                // subtrees, so cardClickPlaceholder may sit at any depth below the root, but the
                // root itself is never matched.
                LinearLayout cardClickPlaceholder = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (cardClickPlaceholder == null) {
                    id = R.id.cardClickPlaceholder;
                }
                else {
                    id = R.id.card_customize;
                    // Fourth lookup. If two descendants share R.id.card_customize, the first one
                    // the child-by-child search reaches is bound, and the other cannot be reached
                    // through this object.
                    LinearLayout cardCustomize = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (cardCustomize == null) {
                        id = R.id.card_customize;
                    }
                    else {
                        id = R.id.content_additional;
                        // Fifth lookup. Example of order: with content_additional and
                        // error_message both absent, this check fails first, id stays
                        // R.id.content_additional and the message names it; error_message is never
                        // checked.
                        TextView contentAdditional = (TextView) ViewBindings.findChildViewById(view, id);
                        if (contentAdditional == null) {
                            id = R.id.content_additional;
                        }
                        else {
                            id = R.id.content_description;
                            // Sixth lookup, reached only when the five views before it were found,
                            // since each lookup sits in the else branch of the one before.
                            TextView contentDescription = (TextView) ViewBindings.findChildViewById(view, id);
                            if (contentDescription == null) {
                                id = R.id.content_description;
                            }
                            else {
                                id = R.id.content_leading;
                                // Seventh lookup. The lookup order follows the alphabetical order
                                // of the field declarations, not the position of the views in the
                                // layout.
                                LinearLayout contentLeading = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (contentLeading == null) {
                                    id = R.id.content_leading;
                                }
                                else {
                                    id = R.id.content_list;
                                    // Eighth lookup. A non-null view under R.id.content_list that
                                    // is not a LinearLayout fails at this cast with
                                    // ClassCastException before its null check runs.
                                    LinearLayout contentList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (contentList == null) {
                                        id = R.id.content_list;
                                    }
                                    else {
                                        id = R.id.contentShimmer;
                                        // Ninth lookup. No failure branch returns or throws on its
                                        // own; the one throw after the nest is the only exit for
                                        // all 32 failure cases.
                                        ImageView contentShimmer = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (contentShimmer == null) {
                                            id = R.id.contentShimmer;
                                        }
                                        else {
                                            id = R.id.content_title;
                                            // Tenth lookup. Views found so far are held only in
                                            // locals; they go to the constructor together at the
                                            // end, or are dropped if a later lookup fails.
                                            TextView contentTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (contentTitle == null) {
                                                id = R.id.content_title;
                                            }
                                            else {
                                                id = R.id.content_trailing;
                                                // Eleventh lookup; contentTrailing is the only
                                                // looked-up ConstraintLayout besides
                                                // apCardBackground.
                                                ConstraintLayout contentTrailing = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (contentTrailing == null) {
                                                    id = R.id.content_trailing;
                                                }
                                                else {
                                                    id = R.id.custom_view_container;
                                                    // Twelfth lookup. bind only collects references; it
                                                    // does not change the visibility, text or listeners
                                                    // of any view it finds.
                                                    LinearLayout customViewContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (customViewContainer == null) {
                                                        id = R.id.custom_view_container;
                                                    }
                                                    else {
                                                        id = R.id.error_message;
                                                        // Thirteenth lookup. The search finds a view
                                                        // whatever its visibility, so error_message must
                                                        // exist in the layout even when hidden; only its
                                                        // absence makes bind throw.
                                                        TextView errorMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (errorMessage == null) {
                                                            id = R.id.error_message;
                                                        }
                                                        else {
                                                            id = R.id.footer;
                                                            // Fourteenth lookup. Example: a layout that has
                                                            // footer_button but no footer fails here, and the
                                                            // message names footer, because footer is checked
                                                            // first.
                                                            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (footer == null) {
                                                                id = R.id.footer;
                                                            }
                                                            else {
                                                                id = R.id.footer_button;
                                                                // Fifteenth lookup, one of two ApButton views;
                                                                // trailing_button is the other, checked at position
                                                                // 25, and their distinct IDs keep each field bound
                                                                // to its own button.
                                                                ApButton footerButton = (ApButton) ViewBindings.findChildViewById(view, id);
                                                                if (footerButton == null) {
                                                                    id = R.id.footer_button;
                                                                }
                                                                else {
                                                                    id = R.id.footer_icon;
                                                                    ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (footerIcon == null) {
                                                                        id = R.id.footer_icon;
                                                                    }
                                                                    else {
                                                                        id = R.id.footerIconShimmer;
                                                                        // Seventeenth lookup. Resource names keep the
                                                                        // spelling of the ID, so a failure here gives a
                                                                        // message ending in id/footerIconShimmer.
                                                                        ImageView footerIconShimmer = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (footerIconShimmer == null) {
                                                                            id = R.id.footerIconShimmer;
                                                                        }
                                                                        else {
                                                                            id = R.id.footer_text;
                                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (footerText == null) {
                                                                                id = R.id.footer_text;
                                                                            }
                                                                            else {
                                                                                id = R.id.leadingIconShimmer;
                                                                                // Nineteenth lookup, made before
                                                                                // leading_illustration only because the fields, and
                                                                                // with them the lookups, follow alphabetical order.
                                                                                ImageView leadingIconShimmer = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (leadingIconShimmer == null) {
                                                                                    id = R.id.leadingIconShimmer;
                                                                                }
                                                                                else {
                                                                                    id = R.id.leading_illustration;
                                                                                    // Twentieth lookup. If any of the twelve lookups
                                                                                    // after this one fails, the twenty views already
                                                                                    // found are discarded, since no binding object is
                                                                                    // built.
                                                                                    ImageView leadingIllustration = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (leadingIllustration == null) {
                                                                                        id = R.id.leading_illustration;
                                                                                    }
                                                                                    else {
                                                                                        id = R.id.shimmer_layout_footer_icon;
                                                                                        // Twenty-first lookup, the first of three
                                                                                        // ShimmerFrameLayout casts; the view in the layout
                                                                                        // must be that class or a subclass for the cast to
                                                                                        // pass.
                                                                                        ShimmerFrameLayout shimmerLayoutFooterIcon = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (shimmerLayoutFooterIcon == null) {
                                                                                            id = R.id.shimmer_layout_footer_icon;
                                                                                        }
                                                                                        else {
                                                                                            id = R.id.shimmer_layout_leading;
                                                                                            ShimmerFrameLayout shimmerLayoutLeading = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (shimmerLayoutLeading == null) {
                                                                                                id = R.id.shimmer_layout_leading;
                                                                                            }
                                                                                            else {
                                                                                                id = R.id.shimmer_layout_trailing;
                                                                                                ShimmerFrameLayout shimmerLayoutTrailing = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (shimmerLayoutTrailing == null) {
                                                                                                    id = R.id.shimmer_layout_trailing;
                                                                                                }
                                                                                                else {
                                                                                                    id = R.id.titleShimmer;
                                                                                                    ImageView titleShimmer = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (titleShimmer == null) {
                                                                                                        id = R.id.titleShimmer;
                                                                                                    }
                                                                                                    else {
                                                                                                        id = R.id.trailing_button;
                                                                                                        ApButton trailingButton = (ApButton) ViewBindings.findChildViewById(view, id);
                                                                                                        if (trailingButton == null) {
                                                                                                            id = R.id.trailing_button;
                                                                                                        }
                                                                                                        else {
                                                                                                            id = R.id.trailing_checkbox;
                                                                                                            ApCheckbox trailingCheckbox = (ApCheckbox) ViewBindings.findChildViewById(view, id);
                                                                                                            if (trailingCheckbox == null) {
                                                                                                                id = R.id.trailing_checkbox;
                                                                                                            }
                                                                                                            else {
                                                                                                                id = R.id.trailing_description;
                                                                                                                TextView trailingDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (trailingDescription == null) {
                                                                                                                    id = R.id.trailing_description;
                                                                                                                }
                                                                                                                else {
                                                                                                                    id = R.id.trailingIconShimmer;
                                                                                                                    ImageView trailingIconShimmer = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (trailingIconShimmer == null) {
                                                                                                                        id = R.id.trailingIconShimmer;
                                                                                                                    }
                                                                                                                    else {
                                                                                                                        id = R.id.trailing_illustration;
                                                                                                                        ImageView trailingIllustration = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (trailingIllustration == null) {
                                                                                                                            id = R.id.trailing_illustration;
                                                                                                                        }
                                                                                                                        else {
                                                                                                                            id = R.id.trailing_radio_button;
                                                                                                                            // Thirtieth lookup, cast to ApRadioButton;
                                                                                                                            // trailing_checkbox and trailing_radio_button are
                                                                                                                            // both required, so the layout must contain both.
                                                                                                                            ApRadioButton trailingRadioButton = (ApRadioButton) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (trailingRadioButton == null) {
                                                                                                                                id = R.id.trailing_radio_button;
                                                                                                                            }
                                                                                                                            else {
                                                                                                                                id = R.id.trailing_title;
                                                                                                                                TextView trailingTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (trailingTitle == null) {
                                                                                                                                    id = R.id.trailing_title;
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    id = R.id.waitCircular;
                                                                                                                                    // Thirty-second and last lookup; its success is the
                                                                                                                                    // only path that reaches the constructor.
                                                                                                                                    CircularProgressIndicator waitCircular = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (waitCircular == null) {
                                                                                                                                        id = R.id.waitCircular;
                                                                                                                                    }
                                                                                                                                    else {
                                                                                                                                        // All lookups succeeded. rootLayout is passed twice,
                                                                                                                                        // in the rootView and apCardStroke positions, and
                                                                                                                                        // each other local goes to the field of the same
                                                                                                                                        // name.
                                                                                                                                        return new QrisComponentCardBinding(rootLayout, apCardBackground, rootLayout, badge, cardClickPlaceholder, cardCustomize, contentAdditional, contentDescription, contentLeading, contentList, contentShimmer, contentTitle, contentTrailing, customViewContainer, errorMessage, footer, footerButton, footerIcon, footerIconShimmer, footerText, leadingIconShimmer, leadingIllustration, shimmerLayoutFooterIcon, shimmerLayoutLeading, shimmerLayoutTrailing, titleShimmer, trailingButton, trailingCheckbox, trailingDescription, trailingIconShimmer, trailingIllustration, trailingRadioButton, trailingTitle, waitCircular);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the int ID into a readable
        // name of the form package:id/entry, for example ending in id/badge when badge was the
        // first view missing.
        String resourceName = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not made to handle
        // a missing view at compile time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
     * and the caller must attach the returned root to a container itself.
     */
    public static QrisComponentCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; passing true with a null parent
     * fails at addView.
     */
    public static QrisComponentCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        // The parent is given so the root's layout params are generated from it, while
        // attachToRoot false makes inflate return the layout's own root rather than the parent;
        // attaching is done separately below.
        inflate = layoutInflater.inflate(R.layout.qris_component_card, viewGroup, false);
        if (attachToParent) {
            // Attachment comes before bind, so if bind throws, the inflated view has already been
            // added to viewGroup.
            viewGroup.addView(inflate);
        }
        // bind gets the layout root, the view whose descendants it searches.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object on every call; for this layout it is also the value of
        // apCardStroke.
        return this.rootView;
    }
}
