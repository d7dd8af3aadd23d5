package com.PelnoRia;

import android.graphics.Bitmap;

//klasa koja drzi sve potrebne podatke za svaki pahulje,listica,mehurica i svaku drugu lebdecu sliku
/**
 * Holds the bitmap and the motion, rotation, scale and alpha settings of one floating image.
 */
public class Elements {
	Bitmap b;
	
	boolean kretanje=false; //da li se kreće
	int brzina=3;			//i kojom brzinom
	int ugao =45;			//po kom uglu
	int scaleType=0;
	int alfaType=0;			//kakav je tip alfa
	
	//trenutne kordinate
	float x,y; 
	//pocetne kordinate
	float startX,startY;
	//da li za random ugao, ponovo dobije random x koord i budu isti y koord
	boolean randomNastavak;
	boolean startBioNaEkranu;
	
	boolean bioNaEkranu;	//false ako se vise ne nalazi u sceni
	
	
	boolean rotacijaF; //false znači da nema rotacije 
	float rotacija;
	float startRotacija;
	float brzinaRotacije;
	boolean smerRotacijePozitivan;
	
	boolean scaleF;  //false znači da nema scale 
	float scale;
	float startScale;
	float brzinaScale;
	boolean scaleTag;	//true dok raste, false dok se smanjuje

	boolean alfaF;  //false znači da nema alfata 
	int alfa,startAlfa, brzinaAlfa;
	boolean alfaTag;	//true dok alfa raste, false dok opada
	
	
	boolean vremenskaPromena;
	//brzina vremenske promene
	int brzinaVremenskePromene;
	//vremenski period, dobija vrednost brzine vremenske promene
	int vremenskiPeriod;
	
	
	//postavlja podrazumevane vrednosti svih parametara
	public Elements(Bitmap b){
		this.b=b;
		
		kretanje=false;
		ugao=0;
		brzina=0;
		x=0;
		y=0;
		startX=0;
		startY=0;
		randomNastavak=false;
		bioNaEkranu=true;
		
		rotacijaF=false;
		rotacija=0;
		startRotacija=0;
		// Fields start at 0, so these conversion blocks never run here; the setters do the real
		// conversion.
		if(brzinaRotacije!=0)
			if(rotacijaF)
				brzinaRotacije=7200/brzinaRotacije;
		smerRotacijePozitivan=true;
		
		scaleF=false;
		scale=1;
		startScale=1;
		if(brzinaScale!=0)
			if(scaleF)
				brzinaScale=20/brzinaScale;
		scaleType=0;
		
		alfaF=false;
		alfa=255;
		startAlfa=255;
		if(brzinaAlfa!=0)
			if(alfaF)
				brzinaAlfa=5100/brzinaAlfa;
		alfaType=0;
		
		vremenskaPromena=false;

		// vremenskaPromena was just set false, so this block has no effect in the constructor.
		if(vremenskaPromena){
			kretanje=false;
			scaleF=false;
			rotacijaF=false;
			alfaF=false;
		}
		
		brzinaVremenskePromene=0;
		vremenskiPeriod=0;
	}
	
	/**
	 * The start values are saved so the element can later be reset to where it began.
	 */
	public void kretanje(boolean kretanje, int ugao, int brzina, float x, float y,boolean bioNaEk){
		this.kretanje=kretanje;
		this.ugao=ugao;
		this.brzina=brzina;
		this.x=x;
		this.y=y;
		startX=x;
		startY=y;
		this.bioNaEkranu=bioNaEk;
		this.startBioNaEkranu=bioNaEk;
	}
	
	
	public void randomNastavak(boolean randomNastavak){
		this.randomNastavak=randomNastavak;
	}
	
	public void rotacija(boolean rotacijaF, float brzinaRotacije, float pocetnaRotacija, boolean smerRotacijePozitivan){
		this.rotacijaF=rotacijaF;
		rotacija=pocetnaRotacija;
		startRotacija=pocetnaRotacija;
		if(brzinaRotacije!=0)
			if(this.rotacijaF)
				this.brzinaRotacije=7200/brzinaRotacije;
		
		this.smerRotacijePozitivan=smerRotacijePozitivan;
	}

	public void scale(boolean scaleF,int brzinaScale,float pocetniScale,int scaleType){
		this.scaleF=scaleF;
		scale=pocetniScale;
		startScale=pocetniScale;
		// Zero speed or disabled scaling keeps the earlier brzinaScale and avoids division by
		// zero.
		if(brzinaScale!=0)
			if(this.scaleF)
				this.brzinaScale=20.0f/brzinaScale;
		this.scaleType=scaleType;
	}

	public void alfa(boolean alfaF,int brzinaAlfa,int pocetnaAlfa, int alfaType){
		this.alfaF=alfaF;
		alfa=pocetnaAlfa;
		startAlfa=pocetnaAlfa;
		if(brzinaAlfa!=0)
			if(this.alfaF){
				// Integer division scaled by the start alpha, for example 255*20/100 = 51; a
				// result of 0 is raised to 1 below.
				this.brzinaAlfa=startAlfa*20/brzinaAlfa;
			}
		if(this.brzinaAlfa==0)
			this.brzinaAlfa=1;
		this.alfaType=alfaType;
	}
	
	/**
	 * A time-based change turns off movement, scale, rotation and alpha, so call it after those
	 * setters; called earlier, it gets overridden.
	 */
	public void vremenskaPromena(boolean vremenskaPromena, int brzinaVremenskePromene){
		
		this.vremenskaPromena=vremenskaPromena;
		if(vremenskaPromena){
			kretanje=false;
			scaleF=false;
			rotacijaF=false;
			alfaF=false;
		}
		this.brzinaVremenskePromene=brzinaVremenskePromene;
		
		// The period starts at the full speed value.
		vremenskiPeriod=brzinaVremenskePromene;
	}
}
