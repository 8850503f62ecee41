/*
 * Holds the payroll calculation periods, monthly and yearly, with an Integer value and a
 * description. getOpcoes offers both as select options keyed by constant name. There is no blank
 * constant and no reverse lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoApuracaoType {
	MENSAL(1, "Mensal"),
	ANUAL(2, "Anual (13\u00b0 salário)");
	
   /**
    * Values are Integer (1 or 2), unlike the string export codes in the sibling enums.
    */
   private Integer value;
   private String description;
   
   private TipoApuracaoType(Integer value, String description) {
       this.value = value;
       this.description = description;
   }

   /**
    * @return o valor
    */
   public Integer getValue() {
       return this.value;
   }
   
   /**
    * @return a descrição
    */
   public String getDescription() {
       return this.description;
   }
   
   
	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(TipoApuracaoType opcao: TipoApuracaoType.values()) {
			// The label comes from getDescription, for example "Anual (13° salário)".
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescription()));
		}
		return opcoes;
	}
}
