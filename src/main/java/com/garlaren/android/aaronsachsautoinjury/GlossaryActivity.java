/*
 * Shows a scrollable wheel of legal terms and, whenever the wheel scrolls, prints the selected
 * term with its definition in a text view. Two parallel string arrays hold the data: terms feeds
 * the wheel through a string adapter, and definitions is read with the same index the scroll
 * listener receives. onCreate builds the screen in a fixed order: it sets the layout, looks up the
 * views, attaches the adapter and then the listener. After that, the listener is the only code
 * that writes the definition text.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlaren.android.wheel.OnWheelScrolledListener;
import com.garlaren.android.wheel.StringWheelAdapter;
import com.garlaren.android.wheel.WheelView;

/**
 * Screen opened from the home screen's glossary button; it keeps no state of its own beyond the
 * views and the two fixed arrays.
 */
public class GlossaryActivity extends Activity
{
	/**
	 * Wheel widget from the glossary layout; its items come from adapter, so its positions are
	 * indexes into terms.
	 */
	private WheelView wheel;
	/**
	 * Adapter wrapping terms; created once in onCreate and never replaced.
	 */
	private StringWheelAdapter adapter;
	/**
	 * Shows "term -- definition." for the current wheel position. Only the scroll listener writes
	 * it, so before the first scroll it shows whatever the layout gives it.
	 */
	private TextView definition;
	/**
	 * Wheel labels, 63 entries, shown in this order. Position i on the wheel shows terms[i] and
	 * pairs with definitions[i]. Adding, removing or reordering a term needs the same change in
	 * definitions at the same index, or the listener shows a mismatched definition or indexes past
	 * the end of the shorter array.
	 */
	private String[] terms = new String[] {"Accident Reconstruction", "Adjuster", "Adjusted Medical Specials", "Annuity",
										   "Appeal", "Attorney", "Arbitration", "Bodily Injury", "Causation", "Claim", "Common-law",
										   "Comparative Fault", "Compensatory Damages", "Consortium Claim", "Contributing Circumstances",
										   "Damages", "Deposition", "Discovery", "Document Production", "Duty to Cooperate", "Duty to Defend",
										   "Duty to Indemnify", "Economic Damage", "Excess Insurance", "Expert Witness", "Filing Fee", "Indemnity",
										   "Insurance Policy", "Interrogatories", "Jurisdiction", "Liability", "Litigation", "Lien", "Lost Wages",
										   "Mediation", "Medical Payment Coverage", "Medical Specials", "Negotiations", "Non-economic Damages",
										   "Person", "Petition/Complaint", "Plaintiff", "Property Damage", "Proximate Cause", "Punitive Damages",
										   "Release", "Scope of Representation", "Settlement", "Settlement Brochure", "Settlement Formula",
										   "Service of Process", "Subrogation", "Stacking Coverage", "Statute", "Statue of Limitations",
										   "Summary Judgment", "Tort", "Trial", "Underinsured", "Uninsured", "Witness", "Work Product",
										   "Wrongful Death"};
	// Each definition shares its index with the matching entry in terms.
	private String[] definitions = new String[] {"process undertaken by law enforcement authorities or expert witnesses usually to determine how and why an accident occurred",
												 "an individual working for an insurance company to determine (or adjust) damage amounts from an accident, whether property damage or bodily injury",
												 "medical bill amount reduced by payments made or adjustments made to the original, charged amount",
												 "payment or series of payments made with settlement money sometime in the future after settlement has occurred",
												 "step in the judicial process that generally occurs after judgment is entered",
												 "general prohibition on the discovery of communications between attorneys and clients",
												 "process where disputing parties agree to submit their dispute to a neutral arbitrator; and generally agree that the arbitrator's decision is binding",
												 "term used to describe injuries to an individual, usually as a result of an accident",
												 "term describing the relationship between an accident and subsequent bodily injuries",
												 "generally describes a formal request to an insurance carrier for compensation for damages caused by an insured",
												 "description of laws or rules created by judges in previous cases that may apply to subsequent cases",
												 "Missouri law that allows a judge or jury to compare the fault of two or more persons whose conduct may have caused an injury",
												 "payment, whether by settlement or verdict, intended to compensate an injured person for their loss, both economic and non-economic",
												 "claim brought by spouse for compensation of bodily injuries to their injured spouse (must be married at time of accident) and generally is independent from the injured spouse's underlying claim for compensation",
												 "conduct of parties or something else, such as road conditions, that may contribute to an accident",
												 "loss incurred due to an accident, can include property damage, medical bills, lost wages and pain and suffering",
												 "formal legal proceeding whereby a party or witness is examined under oath by an attorney",
												 "part of litigation where the parties are allowed to \"discover\" information from the other parties via written request and depositions",
												 "part of discovery process where documents are requested and produced according to court rules",
												 "requirement of insured to cooperate with insurance carrier or risk loss of coverage",
												 "requirement of insurance carrier to defend insured against claims covered by the insurance policy",
												 "requirement of insurance carrier to pay a settlement or judgment on behalf of the insured for claims covered by insurance policy",
												 "generally refers to damages such as hospital bills and lost wages and does not include non-economic damages (pain and suffering, etc)",
												 "insurance coverage that is above and beyond primary coverage; usually arises when two or more liability policies cover the same accident",
												 "can be retained or non-retained: retained experts are generally hired, or retained, by the parties to review a case and testify.  Non-retained experts are generally experts already involved in a case that parties ask to assist with the case, such as a treating physician",
												 "fee paid to the court system to file a lawsuit",
												 "generally refers to payment for damages to compensate a person for those damages",
												 "a written contract where the policyholder exchanges risk of payment (indemnity) arising from damages with an insurance carrier in exchange for payment of a premium by the policyholder",
												 "written questions from one party to another party to be answered under oath during the discovery portion of a lawsuit",
												 "court authority over a person generally due to geographic location",
												 "usually refers to responsibility for an accident",
												 "description of process started after a lawsuit is filed, usually includes discovery, trial and appeal, if any",
												 "statutory provision allowing recovery of injury proceeds, whether obtained by settlement or verdict; usually arises when a healthcare provider provides notice of a statutory lien against proceeds",
												 "usually describes earnings or profits that an individual is unable to earn as a result of injuries from an accident",
												 "process whereby parties engage a neutral mediator to evaluate their case and possibly assist with settlement; the opinions of the mediator are generally not binding on the parities",
												 "usually refers to portion of a auto insurance policy that provides cash payment for medical bills",
												 "generally describes total medical bill amount charged by healthcare providers, generally NOT reduced by payments or adjustments made",
												 "communication between attorneys (or unrepresented parties) in an effort to resolve a claim or lawsuit",
												 "generally refers to damages such as pain and suffering, inconvenience, anguish, anxiety, etc; does not include economic damages such as hospital bills and lost wages",
												 "under the law, can refer to an individual or a corporation",
												 "document filed in court to begin a lawsuit--petition is generally filed in state court; complaint is filed in federal court",
												 "refers to person or persons who file or bring a lawsuit, whether or not counsel is involved",
												 "destruction of physical property such as an automobile as a result of an accident",
												 "legal term for causation of an accident",
												 "payment, generally required by a judge or jury, intended to punish conduct and deter others from similar conduct; called \"exemplary\" damages in a wrongful death case.  In Missouri, 50% of such damages are taken by the State of Missouri and the remaining 50% is taxable",
												 "generally refers to document signed at conclusion of a claim or lawsuit by plaintiff discharging plaintiffs' claims and waiving their right to any future claims against person(s) released",
												 "description of legal representation listing types of matters included and not included in the legal representation",
												 "generally refers to agreement, whether or not reduced to writing, to resolve a claim or lawsuit",
												 "usually refers to correspondence and support documents, such as medical records and bills, sent to insurance carrier to begin process of seeking compensation",
												 "term commonly used to describe process used to determine a value of a given case.  There is no standard or commonly accepted formula to evaluate all cases",
												 "law enforcement personnel or other authorized personnel providing a document to a person to either begin a lawsuit or notify the person of their involvement in the discovery process (deposition or document production)",
												 "in a personal injury context, usually refers to a legal right, generally of a health insurance company, to a portion of injury proceeds whether obtained by settlement or verdict",
												 "refers to adding two or more insurance policy limits; usually arises with uninsured coverage and not lability coverage",
												 "another term for a state or federal law",
												 "state or federal law that sets a time limit by which a lawsuit must be filed or the injured person could be forever barred from obtaining compensation",
												 "process where parties generally agree on a set of facts and a judge decides a case, or part of a case, on legal grounds based on the agreed facts",
												 "legal term that means \"civil wrong\"",
												 "process whereby evidence is presented to a fact-finder, whether judge or jury, and the fact-finder generally decides liability and damages",
												 "generally refers to a person who has insurance coverage that is less than the damages caused by that person",
												 "generally refers to a person with insurance coverage less than the minimum coverage required by statute",
												 "person, including a party, experts or lay people, who have information about an occurrence giving rise to a claim or lawsuit",
												 "refers to work generated by legal counsel that is usually protected from discovery by another party",
												 "in a civil context, the statutory description of death of a person wrongfully caused by another person"};

	/**
	 * Builds the screen once per activity instance; savedInstanceState is only handed to the
	 * superclass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The superclass call comes first, as Android requires of onCreate.
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.glossary);
		// Both lookups rely on the glossary layout holding views with these ids and of these
		// types. A missing id gives null, so the next use throws; a different view type makes the
		// cast throw.
		wheel = (WheelView) findViewById(R.id.wheel);
		definition = (TextView) findViewById(R.id.definition);
		// The adapter is built from the terms array itself, so the wheel and the listener's
		// lookups read the very same strings.
		adapter = new StringWheelAdapter(terms);
		// Ties the wheel's positions to terms, which is what makes currentItem in the listener an
		// index into terms.
		wheel.setAdapter(adapter);
		// The listener runs on each scroll notification and receives the position now selected.
		// Its wheel parameter shadows the field of the same name, but only currentItem is used.
		wheel.setOnWheelScrolledListener(new OnWheelScrolledListener()
		{
			@Override
			public void onWheelScrolled(View wheel, int currentItem)
			{
				// Reads both arrays at the same position and joins them with " -- " and a final
				// period, since no definition ends with one. For example, position 0 gives
				// "Accident Reconstruction -- process undertaken by law enforcement authorities
				// ... occurred." and position 62 gives "Wrongful Death -- in a civil context,
				// ...". currentItem must lie between 0 and 62.
				definition.setText(terms[currentItem] + " -- " + definitions[currentItem] + ".");
			}
		});
	}
}
