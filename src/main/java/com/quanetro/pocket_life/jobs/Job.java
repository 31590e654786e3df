/*
 * Describes a job's pay, hours, minimum stat and experience thresholds, and an optional required
 * degree. isSuitable checks a user against every threshold and, for degree jobs in the four study
 * fields, also compares the user's credits in that field with the credits of the matching entry in
 * PocketLife.studies. getLevel turns the current user's work experience for this job id into a
 * level, and getExpForLevel gives the experience at which a level starts.
 */
package com.quanetro.pocket_life.jobs;

import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.study.StudyType;

public class Job {
	
	public String name;
	public int hours;
	public int pay;
	public int vitality;
	public int stamina;
	public int resilience;
	public int intelligence;
	public int criminalpointschance;
	public int charisma;
	public StudyType degree;
	public int exp;
	public JobType jobType;
	public int id;
	
	
	public Job(int id, String name, JobType type, int hours, int pay,
			int vitality, int stamina, int resilience, int intelligence, int charisma, int degree, int exp) {
		
		this.id = id;
		this.name = name;
		this.jobType = type;
		this.hours = hours;
		this.pay = pay;
		this.vitality = vitality;
		this.stamina = stamina;
		this.resilience = resilience;
		this.intelligence = intelligence;
		this.charisma = charisma;
		// degree is 1-based: 0 means no degree is needed, and n selects StudyType.values()[n-1],
		// so the order of the StudyType constants decides which degree a number means.
		if (degree != 0) 
			this.degree = StudyType.values()[degree-1];
		else 
			this.degree = null;
		this.exp = exp;
		// Defaults to 0; the longer constructor overwrites it after delegating here.
		criminalpointschance=0;
	}
	public Job(int id, String name, JobType type, int hours, int pay,
			int vitality, int stamina, int resilience, int intelligence, int charisma, int degree, int exp, int criminalpointschance) {
			this(id,  name,  type,  hours, pay,
					 vitality,  stamina,  resilience,  intelligence,  charisma, degree,  exp);
			this.criminalpointschance = criminalpointschance;
	}
	
	public boolean isSuitable(User user) {
		
		if (user.getVitalityLevel() >= vitality && 
				user.getStaminaLevel() >= stamina &&
				user.getResilienceLevel() >= resilience && 
				user.getIntelligence() >= intelligence && 
				user.getCharisma() >= charisma &&
				user.getAllWorkExp() >= exp) {
			
			// Every stat and experience check has already passed, so a job without a degree is
			// suitable.
			if (degree == null) return true;
			else {
				
				// Each field reads its own row of study credits (0 to 3) and an entry of
				// PocketLife.studies offset by 0, 3, 6 or 9, so the list is read in blocks of
				// three per field; e.g. an engineering job with degree value 2 compares
				// credits[1][1] with studies.get(4).credits.
				if (this.jobType==JobType.MATHEMATICS) {
					
					if (user.getStudy_credits()[0][degree.getValue()-1] >= PocketLife.studies.get(degree.getValue()+0-1).credits)
						return true;
					
				}
				else if (this.jobType==JobType.ENGINEERING) {

					if (user.getStudy_credits()[1][degree.getValue()-1] >= PocketLife.studies.get(degree.getValue()+3-1).credits)
						return true;
					
					
				}else if (this.jobType==JobType.CHEMISTRY) {

					if (user.getStudy_credits()[2][degree.getValue()-1] >= PocketLife.studies.get(degree.getValue()+6-1).credits)
						return true;
					
					
				}else if (this.jobType==JobType.COMPUTER_SCIENCE) {

					if (user.getStudy_credits()[3][degree.getValue()-1] >= PocketLife.studies.get(degree.getValue()+9-1).credits)
						return true;
					
					
				}
				
			}
			
		}
		// Reached when a threshold fails, the credits fall short, or the job type is not one of
		// the four degree fields.
		return false;
		
	}
	
	public int getLevel() {
		// Returns 1 when there is no user or the experience array has no slot for this 1-based id.
		if (PocketLife.user==null || PocketLife.user.getWork_exp().length<id) return 1;
		// The "- -" adds, giving (sqrt(10000 + 400*exp) + 100) / 200, truncated; exp 0 gives 1,
		// and exp 200 gives (300+100)/200 = 2.
		return (int)( ( (Math.sqrt(10000 - -PocketLife.user.getWork_exp()[id-1]*400) + 100) / 200));
	}
	/**
	 * Returns 100*level*(level-1), the inverse of getLevel: level 1 gives 0, level 2 gives 200,
	 * level 3 gives 600.
	 */
	public int getExpForLevel(int level) {
		int l = 100*level;
		return l*level-l;
	}
	
}
