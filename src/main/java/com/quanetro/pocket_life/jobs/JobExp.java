/*
 * Pairs a job id with an amount of experience for that job.
 */
package com.quanetro.pocket_life.jobs;

public class JobExp {

	public int jobid;
	public int exp;
	public JobExp(int id, int exp) {
		this.jobid = id;
		this.exp = exp;
	}
	
	
}
