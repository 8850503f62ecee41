/*
 * Gathers a bonded worker's personal data for the initial registration: identity fields, birth,
 * address, immigration, disability, dependents and contact, each nested part mapped by its own VO.
 * One constructor reads the persisted worker model, mostly through its Pessoa, and the other reads
 * the integration DTO. Both leave absent optional parts null so the results can be compared with
 * equals. The comparison does not depend on the order of the dependents list and leaves out
 * registroAtual. Only the model constructor fills registroAtual, to mark whether the loaded record
 * is the current one.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabalhadorDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class CadIniTrabComVinculoTrabalhadorVO {
    
    private String                               cpfTrab;
    private String                               nmTrab;
    private SexoType                             sexo;
    private RacaCorType                          racaCor;
    private EstadoCivilType                      estCiv;
    private GrauInstrucaoType                    grauInstr;
    private String                               nmSoc;
    private CadIniTrabComVinculoNascimentoVO     nascimento;
    private CadIniTrabComVinculoEnderecoVO       endereco;
    private CadIniTrabComVinculoTrabImigVO       trabImig;
    private CadIniTrabComVinculoInfoDeficienciaVO infoDeficiencia;
    private List<CadIniTrabComVinculoDependenteVO> dependentes;
    private CadIniTrabComVinculoContatoVO        contato;
    /**
     * Set only by the model constructor; the DTO constructor leaves it null, and equals and
     * hashCode ignore it.
     */
    private Boolean                              registroAtual;
    
    public CadIniTrabComVinculoTrabalhadorVO(TrabalhadorModel model) {
        if (model != null) {
            // Without a Pessoa, the CPF, name, sex, race, marital status, birth, address and
            // dependents all stay null. Education, social name and the nested immigration,
            // disability and contact parts are still read from the model.
            if (model.getPessoa() != null) {
                this.cpfTrab = model.getPessoa().getCpf();
                this.nmTrab = model.getPessoa().getNome(); 
                this.sexo = model.getPessoa().getSexo(); 
                this.racaCor = model.getPessoa().getRacaCor(); 
                this.estCiv = model.getPessoa().getEstCiv(); 
                // The birth VO receives the whole model rather than the Pessoa, yet it is only
                // built when a Pessoa exists.
                this.nascimento = new CadIniTrabComVinculoNascimentoVO(model);
                // The address VO is built even when getEnderecos returns null or an empty
                // collection, so endereco is non-null whenever a Pessoa exists.
                this.endereco = new CadIniTrabComVinculoEnderecoVO(model.getPessoa().getEnderecos());
                // Dependents follow the empty-is-null rule: no list is created for a missing or
                // empty source, matching the DTO constructor.
                if (model.getPessoa().getDependentes() != null && !model.getPessoa().getDependentes().isEmpty()) {
                    this.dependentes = new ArrayList<CadIniTrabComVinculoDependenteVO>();
                    model.getPessoa().getDependentes().forEach(dependente -> {
                        dependentes.add(new CadIniTrabComVinculoDependenteVO(dependente));
                    });
                }
            }
            this.grauInstr = model.getGrauInstr();
            this.nmSoc = model.getNmSoc();
            // The immigration, disability and contact VOs are built from the model and replaced by
            // null when every field comes back null. A worker without that data then matches, on
            // that field, a DTO that omits the part.
            this.trabImig = new CadIniTrabComVinculoTrabImigVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.trabImig)) {
                this.trabImig = null;
            }
            this.infoDeficiencia = new CadIniTrabComVinculoInfoDeficienciaVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoDeficiencia)) {
                this.infoDeficiencia = null;
            }
            this.contato = new CadIniTrabComVinculoContatoVO(model);
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.contato)) {
                this.contato = null;
            }

            // The model's end value is compared with
            // ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. Only an exact match marks the
            // record current, and a null end value gives false.
            if (model.getDataFim() != null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
                this.registroAtual = true; 
            } else {
                this.registroAtual = false; 
            }
        }
    }
    
    public CadIniTrabComVinculoTrabalhadorVO(TrabalhadorDTO dto) {
        if (dto != null) {
            this.cpfTrab = dto.getCpfTrab();
            this.nmTrab = dto.getNmTrab(); 
            this.sexo = dto.getSexo(); 
            this.racaCor = dto.getRacaCor(); 
            this.estCiv = dto.getEstCiv(); 
            // Unlike the optional parts below, the birth and address VOs are always created here,
            // even when the DTO returns null for them. These two fields are therefore never null
            // on an instance built from a non-null DTO.
            this.nascimento = new CadIniTrabComVinculoNascimentoVO(dto.getNascimento());
            this.endereco = new CadIniTrabComVinculoEnderecoVO(dto.getEndereco());
            this.grauInstr = dto.getGrauInstr();
            this.nmSoc = dto.getNmSoc();
            // Optional parts are only created when the DTO carries them, so an omitted part ends
            // as null, as on the model path.
            if (dto.getTrabImig() != null) {
                this.trabImig = new CadIniTrabComVinculoTrabImigVO(dto.getTrabImig());
            }
            if (dto.getInfoDeficiencia() != null) {
                this.infoDeficiencia = new CadIniTrabComVinculoInfoDeficienciaVO(dto.getInfoDeficiencia());
            }
            if (dto.getDependentes() != null && !dto.getDependentes().isEmpty()) {
                this.dependentes = new ArrayList<CadIniTrabComVinculoDependenteVO>();
                dto.getDependentes().forEach(dependente -> {
                    this.dependentes.add(new CadIniTrabComVinculoDependenteVO(dependente));
                });
            }
            if (dto.getContato() != null) {
                this.contato = new CadIniTrabComVinculoContatoVO(dto.getContato());
            }
        }
    }

    @Override
    public int hashCode() {
        // The dependents are hashed as a HashSet, so order and repeats do not change the hash: [a,
        // b], [b, a] and [a, a, b] all give the same value. equals checks the lists with
        // ComunsEsocial.verificarListasContemMesmosValores instead of List.equals.
        return Objects.hash(contato, cpfTrab, dependentes == null ? null : new HashSet<>(dependentes), endereco, estCiv, grauInstr, infoDeficiencia, nascimento,
                nmSoc, nmTrab, racaCor, sexo, trabImig);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoTrabalhadorVO other = (CadIniTrabComVinculoTrabalhadorVO) obj;
        // registroAtual takes no part in the comparison, so a record marked current and one not
        // marked match when all other data agree.
        return Objects.equals(contato, other.contato) && Objects.equals(cpfTrab, other.cpfTrab)
                && ComunsEsocial.verificarListasContemMesmosValores(dependentes, other.dependentes)
                && Objects.equals(endereco, other.endereco) && estCiv == other.estCiv && grauInstr == other.grauInstr
                && Objects.equals(infoDeficiencia, other.infoDeficiencia)
                && Objects.equals(nascimento, other.nascimento) && Objects.equals(nmSoc, other.nmSoc)
                && Objects.equals(nmTrab, other.nmTrab) && racaCor == other.racaCor && sexo == other.sexo
                && Objects.equals(trabImig, other.trabImig);
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public SexoType getSexo() {
        return sexo;
    }

    public RacaCorType getRacaCor() {
        return racaCor;
    }

    public EstadoCivilType getEstCiv() {
        return estCiv;
    }

    public GrauInstrucaoType getGrauInstr() {
        return grauInstr;
    }

    public String getNmSoc() {
        return nmSoc;
    }

    public CadIniTrabComVinculoNascimentoVO getNascimento() {
        return nascimento;
    }

    public CadIniTrabComVinculoEnderecoVO getEndereco() {
        return endereco;
    }

    public CadIniTrabComVinculoTrabImigVO getTrabImig() {
        return trabImig;
    }

    public CadIniTrabComVinculoInfoDeficienciaVO getInfoDeficiencia() {
        return infoDeficiencia;
    }

    public List<CadIniTrabComVinculoDependenteVO> getDependentes() {
        return dependentes;
    }

    public CadIniTrabComVinculoContatoVO getContato() {
        return contato;
    }

    public Boolean getRegistroAtual() {
        return registroAtual;
    }

    public void setCpfTrab(String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setSexo(SexoType sexo) {
        this.sexo = sexo;
    }

    public void setRacaCor(RacaCorType racaCor) {
        this.racaCor = racaCor;
    }

    public void setEstCiv(EstadoCivilType estCiv) {
        this.estCiv = estCiv;
    }

    public void setGrauInstr(GrauInstrucaoType grauInstr) {
        this.grauInstr = grauInstr;
    }

    public void setNmSoc(String nmSoc) {
        this.nmSoc = nmSoc;
    }

    public void setNascimento(CadIniTrabComVinculoNascimentoVO nascimento) {
        this.nascimento = nascimento;
    }

    public void setEndereco(CadIniTrabComVinculoEnderecoVO endereco) {
        this.endereco = endereco;
    }

    public void setTrabImig(CadIniTrabComVinculoTrabImigVO trabImig) {
        this.trabImig = trabImig;
    }

    public void setInfoDeficiencia(CadIniTrabComVinculoInfoDeficienciaVO infoDeficiencia) {
        this.infoDeficiencia = infoDeficiencia;
    }

    public void setDependentes(List<CadIniTrabComVinculoDependenteVO> dependentes) {
        this.dependentes = dependentes;
    }

    public void setContato(CadIniTrabComVinculoContatoVO contato) {
        this.contato = contato;
    }

    /**
     * Lets a DTO-built instance receive the current-record flag that its constructor does not set.
     */
    public void setRegistroAtual(Boolean registroAtual) {
        this.registroAtual = registroAtual;
    }

    public CadIniTrabComVinculoTrabalhadorVO() {
        
    }
}
